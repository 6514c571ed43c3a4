/*
 * Shows the stored personal data, or sends the user to AnadirDatosInteres when there is none.
 * onCreate loads the layout, fills the text views from BaseDatos, then wires the edit and back
 * buttons.
 */
package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class VerDatosInteres extends Activity {
	
	Button editar;
	Button volver;
	TextView nombre;
	TextView telfPersonalTexto;
	TextView telfPersonal;
	TextView telfSeguroTexto;
	TextView telfSeguro;
	TextView pasaporteTexto;
	TextView pasaporte;
	TextView paisTexto;
	TextView pais;
	TextView idiomaTexto;
	TextView idioma;
	TextView telfCasaTexto;
	TextView telfCasa;

    /**
     * Row count of the personal table; it is filled in cargarDatos and used only there.
     */
    long numeroDatos;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verdatosinteres);
		
		cargarDatos();
		
		addListenerOnButton();
	}
	
	public void cargarDatos(){
		
		//Recogemos los objetos TextView
		nombre = (TextView) findViewById(R.id.verDatosNombre);
		telfPersonal = (TextView) findViewById(R.id.verDatosTelfPersTexto);
		telfSeguro = (TextView) findViewById(R.id.verDatosTelfSeguroTexto);
		pasaporte = (TextView) findViewById(R.id.verDatosPasaporteTexto);
		pais = (TextView) findViewById(R.id.verDatosPaisTexto);
		idioma = (TextView) findViewById(R.id.verDatosIdiomaTexto);
		telfCasa = (TextView) findViewById(R.id.verDatosTelfCasaTexto);
		
//		Comprobamos si hay datos en la tabla personales
		BaseDatos bd = new BaseDatos(getApplicationContext());
        numeroDatos = bd.contarTablaPersonales();
        //Si no hay datos, abrimos la pantalla para añadirlos; si los hay, los cargamos en los textos correspondientes
        if(numeroDatos == 0){
        	//Lanzamos la clase para configurar los datos de interés
        	Intent intent = new Intent(VerDatosInteres.this, AnadirDatosInteres.class);
        	startActivity(intent);
        	// finish() does not return from onCreate, so addListenerOnButton still runs on this
        	// closing screen; it only needs the layout that is already set.
        	finish();
        }else{
        	// Each stored string goes straight into its view; the value views are the ones whose
        	// ids end in Texto.
        	Personales pers = bd.cargarPersonales();
    		nombre.setText(pers.getNombre());
    		telfPersonal.setText(pers.getTelfPersonal());
    		telfSeguro.setText(pers.getTelfSeguro());
    		pasaporte.setText(pers.getPasaporte());
    		pais.setText(pers.getPais());
    		idioma.setText(pers.getIdioma());
    		telfCasa.setText(pers.getTelfCasa());
        }
	}
	
	public void addListenerOnButton() {
		
		editar = (Button) findViewById(R.id.verDatosBotonEditar);
		volver = (Button) findViewById(R.id.verDatosBotonVolver);
		
				
		editar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Editing also closes this screen, so coming back from the edit screen does not
				// show this copy with the old values.
				Intent intent = new Intent(VerDatosInteres.this, AnadirDatosInteres.class);
				startActivity(intent);
				finish();
			}
		});

		volver.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back just closes the screen; nothing here writes to the database.
				finish();
			}
		});
	}
}
