package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Converts amounts between the user's home currency and the selected trip's currency and adds or
 * subtracts them from one of the trip's budget accounts, using the rate stored with the trip.
 */
public class CambioMoneda extends Activity{
	EditText monedaOrigenMostrar, monedaOrigenIntroducir, monedaLocalMostrar, monedaLocalIntroducir;
	ImageButton botonCambioOrLo, botonCambioLoOr;
	Button botonAnadir, botonRestar;
	Viaje viaje;
	Double tipoCambio = 0.0;
	long idViaje;
	TextView monedaLocal, monedaOrigen;
	String moneda, cuenta;
	Spinner spinnerAnadir;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cambiomoneda);
		
		// comprobarViajes only calls finish(), which does not stop this method, so the spinner and
		// buttons below are still set up when there are no trips.
		comprobarViajes();
		cargarListaViajes();
		cargarCuentasGastos();
		addListenerOnButton();
	}
	
	//Cargará los datos de las monedas del viaje seleccionado
	public void cargarDatosMonedas () {
		monedaOrigen = (TextView) findViewById (R.id.textMonedaOrigen);
		monedaLocal = (TextView) findViewById (R.id.textMonedaLocal);
		BaseDatos bd = new BaseDatos (getApplicationContext());
		// The home currency is read from the personal data only when that table has rows;
		// otherwise the origin label keeps its layout text.
		long datos = bd.contarTablaPersonales();
		
		if (datos != 0) {
			//Si hay datos, cargará los datos personales y seleccionará la moneda a mostrar
			Personales pers = bd.cargarPersonales();
			String textoMonedaOrigen = pers.getMoneda();
			//Si ha cogido datos, actualizará el campo de texto monedaOrigen
			if (!textoMonedaOrigen.equals("")) {
				//Actualiza monedaOrigen
				monedaOrigen.setText(textoMonedaOrigen);
			}
		}
		//Una vez actualizada la moneda origen, recoge los datos del tipo de cambio para actualizar los datos
		cargarTipoCambio();
		
		//Actualiza monedaLocal
		String textoMonedaLocal = viaje.getMoneda();
		if (viaje.getMoneda() != null) {
			monedaLocal.setText(textoMonedaLocal);
		}
	}
	
	//Si no hay viajes guardados, avisará y cerrará la actividad
	public void comprobarViajes () {
		BaseDatos bd = new BaseDatos (getApplicationContext());
		long contenido = bd.contarTablasViajes();
		if (contenido == 0) {
			Toast aviso = Toast.makeText(this, R.string.base_datos_viajes_vacia_moneda, Toast.LENGTH_SHORT);
			aviso.show();
			finish();
		}
	}
	
	//Cargar la lista de nombreViaje en el spinner de viajes
	public void cargarListaViajes () {
		Spinner listaViajes = (Spinner) findViewById(R.id.spinnerCambioViaje);
		BaseDatos bd = new BaseDatos (getApplicationContext());
		Cursor c = bd.cargarNombresViajes();
		startManagingCursor(c);
		
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, c, new String[] {"nombreviaje"}, new int[] {android.R.id.text1});
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		listaViajes.setAdapter(adapter);
		listaViajes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// The spinner calls this on its first layout as well as on user choice, so the
				// labels and viaje are filled without an explicit call in onCreate.
				cargarDatosMonedas();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {}
			
		});
	}
	
	//Cargará el viaje seleccionado, su moneda y su tipo de cambio
	public void cargarTipoCambio () {
		Spinner listaViajes = (Spinner) findViewById(R.id.spinnerCambioViaje);
		BaseDatos bd = new BaseDatos (getApplicationContext());
		// The spinner is backed by a cursor, so the selected item id is the trip row id, not the
		// list position.
		idViaje = listaViajes.getSelectedItemId();
		viaje = bd.cargarViaje(idViaje);
		moneda = viaje.getMoneda();
		tipoCambio = viaje.getTipoCambio();
	}
	
	//Saldrá un mensaje de aviso de que no se ha introducido ningún importe a cambiar.
	public void avisoDatosCambioVacios () {
		Toast aviso = Toast.makeText(this, R.string.datos_cambio_vacios, Toast.LENGTH_SHORT);
		aviso.show();
	}
	
	public void avisoGastosActualizados () {
		Toast aviso = Toast.makeText(this, R.string.gastos_actualizados, Toast.LENGTH_SHORT);
		aviso.show();
	}
	
	public void avisoGastosVacios () {
		Toast aviso = Toast.makeText(this, R.string.error_gastos, Toast.LENGTH_LONG);
		aviso.show();
	}
	
	//Carga las cuentas de gastos en el spinner
	public void cargarCuentasGastos () {
		spinnerAnadir = (Spinner) findViewById(R.id.cambioMonedaSpinnerAnadir);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
		        R.array.cuentasGastos, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerAnadir.setAdapter(adapter);
	}
	
	public void addListenerOnButton() {
		
		monedaOrigenMostrar = (EditText)findViewById(R.id.editTextMonedaOrigen2);
		monedaOrigenIntroducir = (EditText) findViewById (R.id.editTextMonedaOrigen);
		monedaLocalMostrar = (EditText) findViewById (R.id.editTextMonedaLocal);
		monedaLocalIntroducir = (EditText) findViewById (R.id.editTextMonedaLocal2);
		
		botonCambioOrLo = (ImageButton) findViewById(R.id.botonCambioOrLo);
		botonCambioLoOr = (ImageButton) findViewById(R.id.botonCambioLoOr);
		botonAnadir = (Button) findViewById(R.id.cambioMonedaBotonAnadir);
		botonRestar = (Button) findViewById (R.id.cambioMonedaBotonRestar);
		spinnerAnadir = (Spinner) findViewById (R.id.cambioMonedaSpinnerAnadir);
		DecimalFormatSymbols simbolos = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
		// English symbols force a dot as decimal separator, so the output parses back with
		// Double.parseDouble; at most two decimals, for example 12.345 becomes 12.35 and 3.10
		// becomes 3.1.
		final DecimalFormat formateador = new DecimalFormat("######.##", simbolos);
		
		botonCambioOrLo.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				//Calculará el importe en la moneda local 
				cargarTipoCambio();
				String textoMonedaOrigen = monedaOrigenIntroducir.getText().toString();
				// Un importe con solo "." o "-", que el campo admite, cuenta como vacío.
				if (textoMonedaOrigen.matches("-?\\.?")) {
					avisoDatosCambioVacios ();
				}
				else {
					//Vaciará los otros campos EditText
					monedaLocalIntroducir.setText("");
					// Clearing the opposite pair keeps only one direction's input and result on
					// screen, which the add and subtract buttons rely on to pick what to book.
					monedaOrigenMostrar.setText("");
					//Creará un tipo Double a partir de la variable textoMonedaOrigen
					Double importeOrigen = Double.parseDouble(textoMonedaOrigen);
					//Realizará el cambio de moneda con la variable tipoCambio obtenida en la variable Viaje
					Double importeLocal = importeOrigen * tipoCambio;
					//Redondeará los números escribiendo solo hasta 2 decimales
					String textoImporteLocal = String.valueOf(formateador.format(importeLocal));
					//Escribe el importe calculado en el EditText monedaLocalMostrar
					monedaLocalMostrar.setText(textoImporteLocal);	
				}
			}
		});

		botonCambioLoOr.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				//Calculará el importe en la moneda origen 
				cargarTipoCambio();
				String textoMonedaLocal = monedaLocalIntroducir.getText().toString();
				if (textoMonedaLocal.matches("-?\\.?")) {
					avisoDatosCambioVacios ();
				}
				else {
					//Vaciará los otros campos EditText
					monedaOrigenIntroducir.setText("");
					monedaLocalMostrar.setText("");
					//Creará un tipo Double a partir de la variable textoMonedaLocal
					Double importeLocal = Double.parseDouble(textoMonedaLocal);
					//Realizará el cambio de moneda con la variable tipoCambio obtenida en la variable Viaje
					Double importeOrigen = importeLocal / tipoCambio;
					//Redondeará los números escribiendo solo hasta 2 decimales
					String textoImporteOrigen = String.valueOf(formateador.format(importeOrigen));
					//Escribe el importe calculado en el EditText monedaOrigenMostrar
					monedaOrigenMostrar.setText(textoImporteOrigen);	
				}
			}
		});
		
		botonAnadir.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				cargarTipoCambio();
				// Positions must follow the order of the cuentasGastos array: food, hotel,
				// transport, miscellaneous, trip; any other position leaves cuenta from the
				// previous click and importe at 0.0.
				int idCuenta = spinnerAnadir.getSelectedItemPosition();
				Double importe = 0.0;
				
				switch (idCuenta) {
					case 0:
						cuenta = "prescomida";
						importe = viaje.getPresComida();
						break;
					case 1:
						cuenta = "preshotel";
						importe = viaje.getPresHotel();
						break;
					case 2:
						cuenta = "prestransporte";
						importe = viaje.getPresTransporte();
						break;
					case 3:
						cuenta = "presvarios";
						importe = viaje.getPresVarios();
						break;
					case 4:
						cuenta = "presviaje";
						importe = viaje.getPresViaje();
						break;
				}
					
				//Cogerá el importe en la moneda origen, tanto el introducido como el calculado
				String textoMonedaOrigen = monedaOrigenIntroducir.getText().toString();
				String textoMonedaOrigen2 = monedaOrigenMostrar.getText().toString();
			
				//Si ha habido cambios actualizará el viaje con el nuevo gasto
				if (!textoMonedaOrigen.matches("-?\\.?")) {
					//Transformará la variable texto a double
					Double importeOrigen = Double.parseDouble(textoMonedaOrigen);
					//Sumará los gastos actuales con los añadidos
					Double total = importe + importeOrigen;
					//Actualizará la cuenta de gastos
					BaseDatos bd = new BaseDatos (getApplicationContext());
					// Writes the new absolute total, not a delta, so importe must be the value
					// just loaded for this same account.
					bd.actualizarGastos (cuenta, total, idViaje);
					//Generará un mensaje de aviso de actualización de gastos
					avisoGastosActualizados();
					//Vaciará los campos de mostrar y añadir
					monedaLocalIntroducir.setText("");
					monedaOrigenMostrar.setText("");
					monedaOrigenIntroducir.setText("");
					monedaLocalMostrar.setText("");
				}
				// Normally only one of the two fields is filled, since each conversion clears the
				// other; if both were set, both would be written from the same starting importe
				// and the second write would replace the first.
				if (!textoMonedaOrigen2.matches("-?\\.?")) {
					//Transformará la variable texto a double
					Double importeLocal = Double.parseDouble(textoMonedaOrigen2);
					//Sumará los gastos actuales con los añadidos
					Double total = importe + importeLocal;
					//Actualizará la cuenta de gastos
					BaseDatos bd = new BaseDatos (getApplicationContext());
					bd.actualizarGastos (cuenta, total, idViaje);
					//Generará un mensaje de aviso de actualización de gastos
					avisoGastosActualizados();
					//Vaciará los campos de mostrar y añadir
					monedaLocalIntroducir.setText("");
					monedaOrigenMostrar.setText("");
					monedaOrigenIntroducir.setText("");
					monedaLocalMostrar.setText("");
				}
				// Checked against the values read before the fields were cleared, so a successful
				// update never also shows this warning.
				if (textoMonedaOrigen.matches("-?\\.?") && textoMonedaOrigen2.matches("-?\\.?")) {
					avisoGastosVacios();
				}
			}
		});
		
		botonRestar.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				cargarTipoCambio();
				int idCuenta = spinnerAnadir.getSelectedItemPosition();
				Double importe =  0.0;
				
				// Same position-to-account mapping as the add button; keep both switches in step
				// with the resource array.
				switch (idCuenta) {
				case 0:
					cuenta = "prescomida";
					importe = viaje.getPresComida();
					break;
				case 1:
					cuenta = "preshotel";
					importe = viaje.getPresHotel();
					break;
				case 2:
					cuenta = "prestransporte";
					importe = viaje.getPresTransporte();
					break;
				case 3:
					cuenta = "presvarios";
					importe = viaje.getPresVarios();
					break;
				case 4:
					cuenta = "presviaje";
					importe = viaje.getPresViaje();
					break;
			}
			
				//Cogerá el importe en la moneda origen, tanto el introducido como el calculado
				String textoMonedaOrigen = monedaOrigenIntroducir.getText().toString();
				String textoMonedaOrigen2 = monedaOrigenMostrar.getText().toString();
			
				//Si ha habido cambios actualizará el viaje con el nuevo gasto
				if (!textoMonedaOrigen.matches("-?\\.?")) {
					//Transformará la variable texto a double
					Double importeOrigen = Double.parseDouble(textoMonedaOrigen);
					//Restará el importe a los gastos actuales
					Double total = importe - importeOrigen;
					//Actualizará la cuenta de gastos
					BaseDatos bd = new BaseDatos (getApplicationContext());
					bd.actualizarGastos (cuenta, total, idViaje);
					//Generará un mensaje de aviso de actualización de gastos
					avisoGastosActualizados();
					//Vaciará los campos de mostrar y añadir
					monedaLocalIntroducir.setText("");
					monedaOrigenMostrar.setText("");
					monedaOrigenIntroducir.setText("");
					monedaLocalMostrar.setText("");
				}
				if (!textoMonedaOrigen2.matches("-?\\.?")) {
					//Transformará la variable texto a double
					Double importeLocal = Double.parseDouble(textoMonedaOrigen2);
					//Restará el importe a los gastos actuales
					Double total = importe - importeLocal;
					//Actualizará la cuenta de gastos
					BaseDatos bd = new BaseDatos (getApplicationContext());
					bd.actualizarGastos (cuenta, total, idViaje);
					//Generará un mensaje de aviso de actualización de gastos
					avisoGastosActualizados();
					//Vaciará los campos de mostrar y añadir
					monedaLocalIntroducir.setText("");
					monedaOrigenMostrar.setText("");
					monedaOrigenIntroducir.setText("");
					monedaLocalMostrar.setText("");
				}
				if (textoMonedaOrigen.matches("-?\\.?") && textoMonedaOrigen2.matches("-?\\.?")) {
					avisoGastosVacios();
				}
			}
		});
	}
}
