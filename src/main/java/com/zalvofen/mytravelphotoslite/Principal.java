package com.zalvofen.mytravelphotoslite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Main menu: each button opens one screen. It extends Gps so location tracking runs while it is
 * shown.
 */
public class Principal extends Gps {
		
	//Creamos los objetos Button que van a ser utilizados
	Button botonImportante;
	Button botonHacerFoto;
	Button botonGaleria;
	Button botonCambioMoneda;
	Button botonDatosInteres;
	Button botonListaViajes;
	Button botonConfigurarViaje;
	Button botonEstadoGps;
	Button botonAbrirMapa;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.principal);	
		//Añadimos los eventos de pulsar los diferentes botones
		addListenerOnButton();
		
	}
	
	/**
	 * Every button id must exist in the principal layout or setOnClickListener throws a
	 * NullPointerException.
	 */
	public void addListenerOnButton() {
		
        //Asociamos los botones con la vista XML
		botonHacerFoto = (Button) findViewById(R.id.botonFoto);
		botonGaleria = (Button) findViewById(R.id.botonVerFoto);
		botonCambioMoneda = (Button) findViewById(R.id.botonCambioMoneda);
		botonDatosInteres = (Button) findViewById(R.id.botonDatosInteres);
		botonConfigurarViaje = (Button) findViewById(R.id.botonConfigurarViaje);
		botonListaViajes = (Button) findViewById(R.id.botonListaViajes);
		botonEstadoGps = (Button) findViewById(R.id.botonEstadoGps);
		botonAbrirMapa = (Button) findViewById(R.id.botonAbrirMapa);
		
		
		//Añadimos los eventos de "escucha" del botón Informacion Importante
		
		botonImportante = (Button) findViewById(R.id.botonImportante);
		
		botonImportante.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				//Lanzamos la actividad correspondiente.
				Intent abrirPantalla = new Intent(Principal.this, Informacion.class);
				startActivity(abrirPantalla);		
				}
			});

		//Añadimos los eventos de "escucha" del botón Hacer Foto
		
		botonHacerFoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Lanzamos la actividad correspondiente.
				Intent abrirPantalla = new Intent(Principal.this, NuevaFoto.class);
				startActivity(abrirPantalla);		
				}
			});
		
		//Añadimos los eventos de "escucha" del botón Galería
		
		botonGaleria.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Lanzamos la actividad correspondiente.
				Intent abrirPantalla = new Intent(Principal.this, MostrarFotos.class);
				startActivity(abrirPantalla);		
				}
			});
		
		
		//Añadimos los eventos de "escucha" del botón CambioMoneda
		
		botonCambioMoneda.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Lanzamos la actividad correspondiente.
				Intent abrirPantalla = new Intent(Principal.this, CambioMoneda.class);
				startActivity(abrirPantalla);		
				}
			});
		
		//Añadimos los eventos de "escucha" del botón Datos interés
		
		botonDatosInteres.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Lanzamos la actividad correspondiente.
				Intent abrirPantalla = new Intent(Principal.this, VerDatosInteres.class);	
				startActivity(abrirPantalla);		
				}
			});
		
		//Añadimos los eventos de "escucha" del botón Configurar Viaje
		
		botonConfigurarViaje.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Lanzamos la actividad correspondiente.
				Intent abrirPantalla = new Intent(Principal.this, NuevoViaje.class);				
				startActivity(abrirPantalla);		
				}
			});
		
		//Añadimos los eventos de "escucha" del botón Lista de Viajes
		
		botonListaViajes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Lanzamos la actividad correspondiente.
				Intent abrirPantalla = new Intent(Principal.this, MostrarViajes.class);				
				startActivity(abrirPantalla);		
				}
			});
		
		//Utilizamos el botón para mostrar el estado del GPS
		
		botonEstadoGps.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Lanzamos la actividad correspondiente.
				Intent abrirPantalla = new Intent(Principal.this, EstadoGps.class);				
				startActivity(abrirPantalla);		
				}
			});
		
		//Añadimos los eventos de "escucha" del botón Mapa
		
		botonAbrirMapa.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Lanzamos la actividad correspondiente.
				Intent abrirPantalla = new Intent(Principal.this, Mapa.class);				
				startActivity(abrirPantalla);		
				}
			});

	}
}
