/*
 * Edits one stored trip. The trip id arrives in the starting intent, and the trip's fields are
 * read from BaseDatos into the form. Pressing save writes every field back with modificarViaje and
 * closes the screen. onCreate must set idViaje first, because cargarViaje loads by it and the save
 * listener reuses it. Amounts are text in the form and doubles in the database, so they are
 * formatted with a dot on load and parsed back with Double.parseDouble on save. A label by the
 * exchange-rate field shows the currency from the personal settings table, when that table has a
 * row.
 */
package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Screen bound to the editarviaje layout. The widget fields are looked up in cargarViaje and again
 * in addListenerOnButton; both look them up by the same ids.
 */
public class EditarViaje extends Activity 
{

	// Variables para los botones.
	Button guardar, volver;	
		
	// Variables para los campos Edittext.
	EditText titulo, pais, ciudad, fechaInicio, fechaFinal, presViaje, acompanantes, comentarios;
	EditText presHotel, presComida, presTransporte, presVarios, moneda, tipoCambio, telfHotel, telfAgencia;
	
	// Variables para los campos Textview.
	TextView textoMoneda;

	/**
	 * Id of the trip being edited. It is read from the intent in onCreate and passed to both
	 * cargarViaje and modificarViaje.
	 */
	long idViaje;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.editarviaje);
        
        // Cogemos el identificador del viaje pasado a la actividad.
        Bundle extras = getIntent().getExtras();
        // getLong gives 0 when the key is absent, so the caller must put a long extra named
        // idViaje.
        idViaje = extras.getLong("idViaje");
        
        // Loading runs before the listeners are attached, so the form already holds the stored
        // values by the time save can be pressed.
        cargarViaje();
        cargarDatosInteres();
        addListenerOnButton();
	}
	
	// Metodo para cargar datos de interes.
	public void cargarDatosInteres()
	{
		String textoMoneda2;
				
		// Definimos los campos TextView.
		textoMoneda = (TextView) findViewById(R.id.textViewEditarViajeMoneda);
		
        // Abrimos la Base de datos.
        BaseDatos bd = new BaseDatos(getApplicationContext());
        
        // Si existe informacion que aportar la cargamos.
        long numReg = bd.contarTablaPersonales();
        // With an empty personal table nothing is read and the label keeps its layout text.
        if (numReg != 0)
        {
        	// Cargamos los datos de la tabla personales.
        	Personales pers = bd.cargarPersonales();
        	
        	textoMoneda2 = pers.getMoneda();
        	
        	// Si hay moneda definida se muestra en el campo Textview junto al tipo de cambio.
        	if (textoMoneda2 != null && !textoMoneda2.equals(""))
        	{
        		// For example, a stored currency EUR shows as 1 EUR; a null or empty currency
        		// leaves the label unchanged.
        		textoMoneda.setText("1 "+textoMoneda2);
        	}
        }
	}
	
	/**
	 * Binds the form fields and the two buttons. The save listener reads the fields only when
	 * clicked, so it sees whatever the user has typed by then.
	 */
	public void addListenerOnButton() 
	{
		// Iniciamos los objetos.
		guardar = (Button) findViewById(R.id.botonEditarViajeGuardar);
		volver  = (Button) findViewById(R.id.botonEditarViajeVolver);
		titulo  = (EditText) findViewById(R.id.editTextEditarViajeTitulo);
		pais = (EditText) findViewById(R.id.editTextEditarViajePais);
		ciudad = (EditText) findViewById(R.id.editTextEditarViajeCiudad);
		fechaInicio = (EditText) findViewById(R.id.editTextEditarViajeFechaInicio);
		fechaFinal = (EditText) findViewById(R.id.editTextEditarViajeFechaFinal);
		acompanantes = (EditText) findViewById(R.id.editTextEditarViajeAcompanantes);
		comentarios = (EditText) findViewById(R.id.editTextEditarViajeComentarios);
		
		// Campos Edittext de presupuesto, moneda y telefonos.
		presViaje = (EditText) findViewById(R.id.editTextEditarViajePresViaje);
		presHotel = (EditText) findViewById(R.id.editTextEditarViajePresHotel);		
		presComida = (EditText) findViewById(R.id.editTextEditarViajePresComida);
		presTransporte = (EditText) findViewById(R.id.editTextEditarViajePresTransporte);
		presVarios = (EditText) findViewById(R.id.editTextEditarViajePresVarios);
		moneda = (EditText) findViewById(R.id.editTextEditarViajeMoneda);
		tipoCambio = (EditText) findViewById(R.id.editTextEditarViajeCambioMoneda);
		telfHotel = (EditText) findViewById(R.id.editTextEditarViajeTelfHotel);
		telfAgencia = (EditText) findViewById(R.id.editTextEditarViajeTelfAgencia);
				
		// Guardamos cambios.
		guardar.setOnClickListener(new View.OnClickListener() 
		{
	    	@Override
	    	public void onClick(View v) 
	    	{
	    		BaseDatos bd = new BaseDatos(getApplicationContext());
	    		
	    		// Variables para el calculo de presupuesto.
	    		Double intPresViaje = 0.0;
	    		Double intPresHotel = 0.0;
	    		Double intPresComida = 0.0;
	    		Double intPresTransporte = 0.0;
	    		Double intPresVarios = 0.0;
	    		Double intTipoCambio = 0.0;
	    		
	    		// Cogemos los datos del formulario.
	    		String textoTitulo = titulo.getText().toString();
	    		String textoPais = pais.getText().toString();
	    		String textoCiudad = ciudad.getText().toString();
	    		String textoFechaInicio = fechaInicio.getText().toString();
	    		String textoFechaFinal = fechaFinal.getText().toString();
	    		
	    		// Asignamos telefonos.
	    		String textoTelfHotel = telfHotel.getText().toString();
	    		String textoTelfAgencia = telfAgencia.getText().toString();
	    		
	    		String textoAcompanantes = acompanantes.getText().toString();
	    		String textoComentarios = comentarios.getText().toString();
	    		
	    		// **** Se cogen los datos del campo presupuesto y se cambian a valor double. ****
	    		// Un importe vacío, o solo "." o "-", que el campo admite, vale 0.
	    		String textoPresViaje = presViaje.getText().toString();
	    		// The pattern matches only the empty string, "-", "." and "-.", which all leave
	    		// 0.0. For example, 12.5 is parsed to 12.5 while an empty field stays 0.0. Any
	    		// other text goes straight to parseDouble, which accepts number text with a dot as
	    		// the decimal separator.
	    		if (!textoPresViaje.matches("-?\\.?"))
	    		{
	    			intPresViaje = Double.parseDouble(textoPresViaje);
	    		}
	    		String textoPresHotel = presHotel.getText().toString();
	    		if (!textoPresHotel.matches("-?\\.?"))
	    		{
	    			intPresHotel = Double.parseDouble(textoPresHotel);
	    		}
	    		String textoPresComida = presComida.getText().toString();
	    		if (!textoPresComida.matches("-?\\.?"))
	    		{
	    			intPresComida = Double.parseDouble(textoPresComida);
	    		}
	    		String textoPresTransporte = presTransporte.getText().toString();
	    		if (!textoPresTransporte.matches("-?\\.?"))
	    		{
	    			intPresTransporte = Double.parseDouble(textoPresTransporte);
	    		}
	    		String textoPresVarios = presVarios.getText().toString();
	    		if (!textoPresVarios.matches("-?\\.?"))
	    		{
	    			intPresVarios = Double.parseDouble(textoPresVarios);
	    		}
	    		String textoMoneda = moneda.getText().toString();
	    		String textoTipoCambio = tipoCambio.getText().toString();
	    		// The exchange rate follows the same rule as the amounts, while the currency name
	    		// is stored exactly as typed.
	    		if (!textoTipoCambio.matches("-?\\.?"))
	    		{
	    			intTipoCambio = Double.parseDouble(textoTipoCambio);
	    		}
	    		
	    		// Modificamos el viaje en la base de datos.
	    		bd.modificarViaje(idViaje,textoTitulo,
						  		  textoPais,textoCiudad,textoFechaInicio,
						  		  textoFechaFinal,textoAcompanantes,textoComentarios,
						  		  intPresViaje,intPresHotel,intPresComida,
						  		  intPresTransporte,intPresVarios,textoMoneda,
						  		  intTipoCambio,textoTelfHotel,textoTelfAgencia);	    		
	    		
	    		// Cerramos la ventana.
	    		finish();
	    	}
		});
		
		// Volver a la ventana anterior.
		volver.setOnClickListener(new View.OnClickListener() 
		{
	    	// Going back closes the screen without writing to the database, so any edits are
	    	// dropped.
	    	@Override
	    	public void onClick(View v) 
	    	{	    		
	    		// Cerramos la ventana.
	    		finish();
	    	}
		});
	}
	
	// Metodo para cargar el viaje seleccionado.
	public void cargarViaje()
	{
		// Definimos los campos Edittext.
		titulo = (EditText) findViewById(R.id.editTextEditarViajeTitulo);
		pais = (EditText) findViewById(R.id.editTextEditarViajePais);
		ciudad = (EditText) findViewById(R.id.editTextEditarViajeCiudad);
		fechaInicio = (EditText) findViewById(R.id.editTextEditarViajeFechaInicio);
		fechaFinal = (EditText) findViewById(R.id.editTextEditarViajeFechaFinal);
		acompanantes = (EditText) findViewById(R.id.editTextEditarViajeAcompanantes);
		comentarios = (EditText) findViewById(R.id.editTextEditarViajeComentarios);
		presViaje = (EditText) findViewById(R.id.editTextEditarViajePresViaje);
		presHotel = (EditText) findViewById(R.id.editTextEditarViajePresHotel);		
		presComida = (EditText) findViewById(R.id.editTextEditarViajePresComida);
		presTransporte = (EditText) findViewById(R.id.editTextEditarViajePresTransporte);
		presVarios = (EditText) findViewById(R.id.editTextEditarViajePresVarios);
		moneda = (EditText) findViewById(R.id.editTextEditarViajeMoneda);
		tipoCambio = (EditText) findViewById(R.id.editTextEditarViajeCambioMoneda);
		telfHotel = (EditText) findViewById(R.id.editTextEditarViajeTelfHotel);			
		telfAgencia = (EditText) findViewById(R.id.editTextEditarViajeTelfAgencia);
		
		// Para formatear el decimal de las cantidades.
		DecimalFormatSymbols simbolos =  DecimalFormatSymbols.getInstance(Locale.ENGLISH);
		// The English symbols force a dot as the decimal separator whatever the device locale,
		// matching what parseDouble expects on save. The pattern drops grouping and keeps at most
		// two decimals, so 1234.567 shows as 1234.57 and 12.0 shows as 12.
		DecimalFormat f = new DecimalFormat("######.##", simbolos);
		
		String textoPresViaje, textoPresHotel, textoPresComida, textoPresTransporte, textoPresVarios;
		
		// Abrimos la Base de datos.
	    BaseDatos bd = new BaseDatos(getApplicationContext());
		
		// Asignamos el valor correspondiente a cada Edittext.
	    Viaje viaje = bd.cargarViaje(idViaje);
	    // Every form field is overwritten from the stored trip: text fields as stored, and the
	    // five amounts through the formatter above.
	    titulo.setText(viaje.getTitulo());
		pais.setText(viaje.getPais());
		ciudad.setText(viaje.getCiudad());
		fechaInicio.setText(viaje.getFechaInicio());
		fechaFinal.setText(viaje.getFechaFinal());
		telfHotel.setText(viaje.getTelfHotel());
		telfAgencia.setText(viaje.getTelfAgencia());
		acompanantes.setText(viaje.getAcompanantes());
		comentarios.setText(viaje.getComentarios());
		textoPresViaje = String.valueOf(f.format(viaje.getPresViaje()));
		presViaje.setText(textoPresViaje);
		textoPresHotel = String.valueOf(f.format(viaje.getPresHotel()));
		presHotel.setText(textoPresHotel);
		textoPresComida = String.valueOf(f.format(viaje.getPresComida()));
		presComida.setText(textoPresComida);
		textoPresTransporte = String.valueOf(f.format(viaje.getPresTransporte()));
		presTransporte.setText(textoPresTransporte);
		textoPresVarios = String.valueOf(f.format(viaje.getPresVarios()));
		presVarios.setText(textoPresVarios);
		moneda.setText(viaje.getMoneda());
		// The exchange rate skips the formatter and uses its toString, so it is not trimmed to two
		// decimals like the amounts.
		tipoCambio.setText(viaje.getTipoCambio().toString());		
	}	
}
