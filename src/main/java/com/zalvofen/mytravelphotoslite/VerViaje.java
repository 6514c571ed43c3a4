/*
 * Shows one stored trip read-only. onCreate takes the trip id from the launching Intent.
 * cargarViaje binds the views, loads the trip through BaseDatos and fills the views, then
 * addListenerOnClick wires the two buttons. Any empty text field and any zero budget amount is
 * hidden by setting its views' heights to 0, so no blank row shows. Currency labels come from the
 * personal-settings table via cargarDatosMonedas. It must run before the budget rows are handled,
 * because those rows collapse the currency views it binds. The photos button passes the same id on
 * to the photo screen.
 */
package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class VerViaje extends Activity {
	
	/**
	 * Bound by findViewById in cargarViaje, except the six moneda labels, which cargarDatosMonedas
	 * binds. Each budget row has a value view plus a matching titulo and moneda view, and all
	 * three are hidden together.
	 */
	TextView titulo, pais, ciudad, fechaInicio, fechaFinal, telfHotel, 
	telfAgencia, acompanantes, comentarios, textoAcompanantes, 
	textoComentarios, separador1, separador2, tViaje, hotel, comida, 
	transporte, varios, total, tituloViaje, tituloHotel, tituloComida, 
	tituloTransporte, tituloVarios, tituloTotal, tituloPresupuesto,
	moneda1, moneda2, moneda3, moneda4, moneda5, moneda6;
	
	Button verFotos, volver;
	
	/**
	 * Id of the trip shown. It is read once in onCreate and passed on to the photo screen.
	 */
	long idViaje;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verviaje);
		
		Bundle extras = getIntent().getExtras();
		// Bundle.getLong returns 0 when the key is absent, so a launch without idViaje loads the
		// trip with id 0.
		idViaje = extras.getLong("idViaje");
		
		// Views and data are loaded before the listeners are attached. The buttons only need
		// idViaje, which is already set above.
		cargarViaje();
		addListenerOnClick();
	}
	
	
	public void cargarViaje(){
		
		titulo = (TextView)findViewById(R.id.verViajeTextoTitulo);
		pais = (TextView)findViewById(R.id.verViajeTextoPais);
		ciudad = (TextView)findViewById(R.id.verViajeTextoCiudad);
		fechaInicio = (TextView)findViewById(R.id.verViajeFechaInicio);
		fechaFinal = (TextView)findViewById(R.id.verViajeFechaFinal);
		telfHotel = (TextView)findViewById(R.id.verViajeTelefHotel);
		telfAgencia = (TextView)findViewById(R.id.verViajeTelefAgencia);
		acompanantes = (TextView)findViewById(R.id.verViajeAcompanantes);
		comentarios = (TextView)findViewById(R.id.verViajeComentarios);
		textoAcompanantes = (TextView)findViewById(R.id.verViajeTextoAcompanantes);
		textoComentarios = (TextView)findViewById(R.id.verViajeTextoComentarios);
		separador1 = (TextView)findViewById(R.id.verViajeSeparador1);
		separador2 = (TextView)findViewById(R.id.verViajeSeparador2);
		tViaje = (TextView)findViewById(R.id.verViajePresViaje);
		hotel = (TextView)findViewById(R.id.verViajePresHotel);
		comida = (TextView)findViewById(R.id.verViajePresComida);
		transporte = (TextView)findViewById(R.id.verViajePresTransporte);
		varios = (TextView)findViewById(R.id.verViajePresVarios);
		total = (TextView)findViewById(R.id.verViajePresTotal);
		
		tituloPresupuesto = (TextView)findViewById(R.id.verViajeTituloPresupuesto);
		tituloViaje = (TextView)findViewById(R.id.verViajeTituloViaje);
		tituloHotel = (TextView)findViewById(R.id.verViajeTituloHotel);
		tituloComida = (TextView)findViewById(R.id.verViajeTituloComida);
		tituloTransporte = (TextView)findViewById(R.id.verViajeTituloTransporte);
		tituloVarios = (TextView)findViewById(R.id.verViajeTituloVarios);
		tituloTotal = (TextView)findViewById(R.id.verViajeTituloTotal);
		
		// English symbols fix the decimal separator to a dot whatever the device locale. The
		// pattern prints at most two decimals and drops trailing zeros, so 12.5 shows as "12.5",
		// 100.0 as "100" and 1234.567 as "1234.57".
		DecimalFormatSymbols simbolos = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
		DecimalFormat formateador = new DecimalFormat("######.##", simbolos);
		
		// Must run here: it assigns moneda1 to moneda6, which the budget branches below set to
		// height 0.
		cargarDatosMonedas();
		
		BaseDatos bd = new BaseDatos(getApplicationContext());
		
		Viaje viaje = bd.cargarViaje(idViaje);
		
		titulo.setText(viaje.getTitulo());
		// separador1 sits between country and city and collapses if either one is empty, so it
		// only shows when both are present. separador2 follows the same rule for the two dates.
		if (!viaje.getPais().equals(""))
			pais.setText(viaje.getPais());
		else{
			pais.setHeight(0);
			separador1.setHeight(0);
		}
		if (!viaje.getCiudad().equals(""))
			ciudad.setText(viaje.getCiudad());
		else{
			ciudad.setHeight(0);
			separador1.setHeight(0);
		}
		if (!viaje.getFechaInicio().equals(""))
			fechaInicio.setText(viaje.getFechaInicio());
		else{
			fechaInicio.setHeight(0);
			separador2.setHeight(0);
		}
		if (!viaje.getFechaFinal().equals(""))
			fechaFinal.setText(viaje.getFechaFinal());
		else{
			fechaFinal.setHeight(0);
			separador2.setHeight(0);
		}
		if (!viaje.getTelfHotel().equals(""))
			telfHotel.setText(viaje.getTelfHotel());
		else{
			telfHotel.setHeight(0);
		}
		if (!viaje.getTelfAgencia().equals(""))
			telfAgencia.setText(viaje.getTelfAgencia());
		else{
			telfAgencia.setHeight(0);
		}
		// An empty companion or comment value also collapses its caption, so no caption is left
		// without content.
		if (!viaje.getAcompanantes().equals(""))
			acompanantes.setText(viaje.getAcompanantes());
		else{
			acompanantes.setHeight(0);
			textoAcompanantes.setHeight(0);
		}
		if (!viaje.getComentarios().equals(""))
			comentarios.setText(viaje.getComentarios());
		else{
			comentarios.setHeight(0);
			textoComentarios.setHeight(0);
		}
		
		Double dViaje = viaje.getPresViaje();
		Double dHotel = viaje.getPresHotel();
		Double dComida = viaje.getPresComida();
		Double dTransporte = viaje.getPresTransporte();
		Double dVarios = viaje.getPresVarios();
		// Sum of the five budget parts, e.g. 100 + 50.5 + 0 + 0 + 0 = 150.5, shown as "150.5".
		Double dTotal = dViaje + dHotel + dComida + dTransporte + dVarios;
		
		// Each budget row hides its amount, currency label and caption together when its amount is
		// zero.
		if (dViaje != 0)
			tViaje.setText(String.valueOf(formateador.format(dViaje)));
		else{
			tViaje.setHeight(0);
			moneda1.setHeight(0);
			tituloViaje.setHeight(0);
		}
		
		if (dHotel != 0)
			hotel.setText(String.valueOf(formateador.format(dHotel)));
		else{
			hotel.setHeight(0);
			moneda2.setHeight(0);
			tituloHotel.setHeight(0);
		}
		
		if (dComida != 0)
			comida.setText(String.valueOf(formateador.format(dComida)));
		else{
			comida.setHeight(0);
			moneda3.setHeight(0);
			tituloComida.setHeight(0);
		}
		
		if (dTransporte != 0)
			transporte.setText(String.valueOf(formateador.format(dTransporte)));
		else{
			transporte.setHeight(0);
			moneda4.setHeight(0);
			tituloTransporte.setHeight(0);
		}
		
		if (dVarios != 0)
			varios.setText(String.valueOf(formateador.format(dVarios)));
		else{
			varios.setHeight(0);
			moneda5.setHeight(0);
			tituloVarios.setHeight(0);
		}
		
		// The budget heading is tied to the total, not to the single rows, so it disappears only
		// when the sum is zero.
		if (dTotal != 0)
			total.setText(String.valueOf(formateador.format(dTotal)));
		else{
			tituloPresupuesto.setHeight(0);
			total.setHeight(0);
			moneda6.setHeight(0);
			tituloTotal.setHeight(0);
		}
	}
	
	
	/**
	 * Labels keep their layout text unless the personal-settings table has at least one row and
	 * its stored currency is non-empty. In that case all six get the same currency string. Opens
	 * its own BaseDatos instance separate from the one in cargarViaje.
	 */
	public void cargarDatosMonedas(){
		moneda1 = (TextView)findViewById(R.id.verViajeMoneda1);
		moneda2 = (TextView)findViewById(R.id.verViajeMoneda2);
		moneda3 = (TextView)findViewById(R.id.verViajeMoneda3);
		moneda4 = (TextView)findViewById(R.id.verViajeMoneda4);
		moneda5 = (TextView)findViewById(R.id.verViajeMoneda5);
		moneda6 = (TextView)findViewById(R.id.verViajeMoneda6);
		
		BaseDatos bd = new BaseDatos(getApplicationContext());
		
		long contador = bd.contarTablaPersonales();
		
		if (contador != 0){				
			Personales pers = bd.cargarPersonales();
			String mon = pers.getMoneda();
			if (!mon.equals("")){
				moneda1.setText(mon);
				moneda2.setText(mon);
				moneda3.setText(mon);
				moneda4.setText(mon);
				moneda5.setText(mon);
				moneda6.setText(mon);
			}
		}
	}
	
	
	/**
	 * Binds the two buttons. One opens MostrarFotosViajes with this trip's idViaje; the other
	 * calls finish, which closes this screen and returns to the activity that started it.
	 */
	public void addListenerOnClick(){
		verFotos = (Button)findViewById(R.id.botonVerViajeVerFotos);
		volver = (Button)findViewById(R.id.botonVerViajeVolver);
		
		verFotos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(VerViaje.this, MostrarFotosViajes.class);
				i.putExtra("idViaje", idViaje);
				startActivity(i);	
			}
		});
		
		volver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
