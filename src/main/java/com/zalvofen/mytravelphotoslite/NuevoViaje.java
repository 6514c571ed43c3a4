/*
 * Collects a new trip from a form and stores it with one BaseDatos.insertarViaje call. onCreate
 * loads the layout, shows the personal currency as "1 <currency>" from the stored personal data,
 * then binds every input and both buttons; findViewById only works after setContentView, so this
 * order must stay. Pressing save reads all the texts, turns the six amount fields into doubles,
 * inserts the row and closes the screen. Pressing back closes it without saving.
 */
package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class NuevoViaje extends Activity {
	
		Button guardar;
		Button volver;

		/**
		 * Form inputs, all looked up in addListenerOnButton; the five pres* fields and tipoCambio
		 * hold numbers, and the rest are stored as typed text.
		 */
		EditText titulo;
		EditText pais;
		EditText ciudad;
		EditText fechaInicio;
		EditText fechaFinal;
		EditText acompanantes;
		EditText comentarios;
		EditText presViaje;
		EditText presHotel;
		EditText presComida;
		EditText presTransporte;
		EditText presVarios;
		EditText moneda;
		EditText tipoCambio;
		EditText telfHotel;
		EditText telfAgencia;
		/**
		 * Label that shows "1 <currency>" from the personal data; it is set in cargarDatosInteres,
		 * which runs before addListenerOnButton.
		 */
		TextView textoMoneda;
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.nuevoviaje);
			//Carga los datos de interés, para mostrar la moneda personal
			cargarDatosInteres();
			addListenerOnButton();
			}
		
		public void cargarDatosInteres(){
			//Obtenemos el TextView que nos va en cada momento, cuando se escribe en el otro Editext
			textoMoneda = (TextView) findViewById(R.id.textViewViajeMoneda);
			
			//Recogemos datos de la BD
			//Comprobamos si hay datos en la tabla personales, para utilizarla como base por defecto
			BaseDatos bd = new BaseDatos(getApplicationContext());
	        // cargarPersonales is only called when this count is non-zero, so with no personal
	        // data the label keeps its layout text.
	        long numeroDatos = bd.contarTablaPersonales();
	        //Si hay datos, mostramos la moneda en el texto correspondiente
	        
	        if(numeroDatos != 0){
				Personales pers = bd.cargarPersonales();
				//Obtenemos la moneda para el cambio
				String textoMoneda2 = pers.getMoneda();
				// An empty currency leaves the label as it is; a value such as EUR shows "1 EUR".
				if(!"".equals(textoMoneda2)){
					textoMoneda.setText("1 "+textoMoneda2);
				}
	        }        
		}
		
		public void addListenerOnButton(){
			
			guardar = (Button) findViewById(R.id.botonViajeGuardar);
			volver = (Button) findViewById(R.id.botonViajeVolver);
			
			titulo = (EditText) findViewById(R.id.editTextViajeTitulo);
			pais = (EditText) findViewById(R.id.editTextViajePais);
			ciudad = (EditText) findViewById(R.id.editTextViajeCiudad);
			fechaInicio = (EditText) findViewById(R.id.editTextViajeFechaInicio);
			fechaFinal = (EditText) findViewById(R.id.editTextViajeFechaFinal);
			acompanantes = (EditText) findViewById(R.id.editTextViajeAcompanantes);
			comentarios = (EditText) findViewById(R.id.editTextViajeComentarios);
			presViaje = (EditText) findViewById(R.id.editTextViajePresViaje);
			presHotel = (EditText) findViewById(R.id.editTextViajePresHotel);
			presComida = (EditText) findViewById(R.id.editTextViajePresComida);
			presTransporte = (EditText) findViewById(R.id.editTextViajePresTransporte);
			presVarios = (EditText) findViewById(R.id.editTextViajePresVarios);
			moneda = (EditText) findViewById(R.id.editTextViajeMoneda);
			tipoCambio = (EditText) findViewById(R.id.editTextViajeCambioMoneda);
			telfHotel = (EditText) findViewById(R.id.editTextViajeTelfHotel);
			telfAgencia = (EditText) findViewById(R.id.editTextViajeTelfAgencia);
			
			// The form is read once, at click time. No field is required, so an all-empty form
			// still inserts a trip with empty strings and zero amounts.
			guardar.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					//Instanciamos un objeto tipo BaseDatos para poder acceder a las funciones de la clase
					BaseDatos bd = new BaseDatos(getApplicationContext());
					
					//Declaramos e inicializamos tanto los Double como String para evitar posibles null pointer
					Double intPresViaje = 0.0;
					Double intPresHotel = 0.0;
					Double intPresComida = 0.0;
					Double intPresTransporte = 0.0;
					Double intPresVarios = 0.0;
					Double intTipoCambio = 0.0;
					
					String textoTitulo = titulo.getText().toString();
					String textoPais = pais.getText().toString();
					String textoCiudad = ciudad.getText().toString();
					String textoFechaInicio = fechaInicio.getText().toString();
					String textoFechaFinal = fechaFinal.getText().toString();
					String textoTelfHotel = telfHotel.getText().toString();	
					String textoTelfAgencia = telfAgencia.getText().toString();
					String textoAcompanantes = acompanantes.getText().toString();
					String textoComentarios = comentarios.getText().toString();
					// Un importe vacío, o solo "." o "-", que el campo admite, vale 0.
					String textoPresViaje = presViaje.getText().toString();
					// String.matches tests the whole text: "", ".", "-" and "-." match and keep
					// 0.0, while "12.5" fails the pattern and parses to 12.5.
					if(!textoPresViaje.matches("-?\\.?")){
						intPresViaje = Double.parseDouble(textoPresViaje);	
					}
					String textoPresHotel = presHotel.getText().toString();
					if(!textoPresHotel.matches("-?\\.?")){					
						intPresHotel = Double.parseDouble(textoPresHotel);
					}
					String textoPresComida = presComida.getText().toString();
					if(!textoPresComida.matches("-?\\.?")){					
						intPresComida = Double.parseDouble(textoPresComida);
					}
					String textoPresTransporte = presTransporte.getText().toString();
					if(!textoPresTransporte.matches("-?\\.?")){					
						intPresTransporte = Double.parseDouble(textoPresTransporte);
					}
					String textoPresVarios = presVarios.getText().toString();
	        		if(!textoPresVarios.matches("-?\\.?")){					
	        			intPresVarios = Double.parseDouble(textoPresVarios);
	        		}
					// This local String hides the textoMoneda TextView field inside the listener;
					// here it is the trip's own currency from the moneda input.
					String textoMoneda = moneda.getText().toString();
					String textoTipoCambio = tipoCambio.getText().toString();
					if(!textoTipoCambio.matches("-?\\.?")){					
						intTipoCambio = Double.parseDouble(textoTipoCambio);
					}
					// Argument order must follow insertarViaje's parameters; the amounts and the
					// exchange rate go in as the parsed doubles, and everything else goes in as
					// raw text.
					bd.insertarViaje(textoTitulo, textoPais, textoCiudad, textoFechaInicio, textoFechaFinal, textoAcompanantes, textoComentarios, intPresViaje, intPresHotel, intPresComida, intPresTransporte, intPresVarios, textoMoneda, intTipoCambio, textoTelfHotel, textoTelfAgencia);
					
					// Closing after the insert returns to the previous screen; nothing is passed
					// back to it.
					finish();
				}
			});
			
			volver.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Leaves without touching the database, so the typed values are discarded.
					finish();
				}
			});
		}
}
