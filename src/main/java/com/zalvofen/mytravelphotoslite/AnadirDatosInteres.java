/*
 * Edits the traveller's personal data (name, phones, passport, country, language, currency) as a
 * single form backed by BaseDatos. On creation cargarDatos counts the stored personal records and,
 * if any exist, fills the fields from the one cargarPersonales returns and remembers its id. The
 * save button then either inserts a new record or updates that remembered one, and both buttons
 * close the screen.
 */
package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

public class AnadirDatosInteres extends Activity
{
	
	Button grabar, volver;
	EditText nombre, telfPersonal, telfSeguro, pasaporte, pais, idioma, telfCasa, moneda;
	/**
	 * numeroDatos is the record count read once in cargarDatos, and idPersonales is only assigned
	 * when that count is nonzero, so the two fields together decide how saving behaves.
	 */
	long numeroDatos, idPersonales;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadirdatosinteres);
		cargarDatos();
		addListenerOnButton();
	}
	
	public void cargarDatos()
	{
		nombre = (EditText) findViewById(R.id.editTextPersNombre);
		telfPersonal = (EditText) findViewById(R.id.editTextPersTelPers);
		telfSeguro = (EditText) findViewById(R.id.editTextPersTelAcc);
		pasaporte = (EditText) findViewById(R.id.editTextPersPasaporte);
		pais = (EditText) findViewById(R.id.editTextPersPais);
		idioma = (EditText) findViewById(R.id.editTextPersIdioma);
		telfCasa = (EditText) findViewById(R.id.editTextPersTelCasa);
		moneda = (EditText) findViewById(R.id.editTextPersMoneda);

		BaseDatos bd = new BaseDatos(getApplicationContext());
		numeroDatos = bd.contarTablaPersonales();
		// With zero stored records the fields keep whatever the layout gives them and idPersonales
		// stays at its default.
		if(numeroDatos != 0)
		{
			Personales pers = bd.cargarPersonales();
			idPersonales = pers.getIdPersonales();
			nombre.setText(pers.getNombre());
			telfPersonal.setText(pers.getTelfPersonal());
			telfSeguro.setText(pers.getTelfSeguro());
			pasaporte.setText(pers.getPasaporte());
			pais.setText(pers.getPais());
			idioma.setText(pers.getIdioma());
			telfCasa.setText(pers.getTelfCasa());
			moneda.setText(pers.getMoneda());
		}
	}
	
	public void addListenerOnButton() 
	{
		nombre = (EditText) findViewById(R.id.editTextPersNombre);
		telfPersonal = (EditText) findViewById(R.id.editTextPersTelPers);
		telfSeguro = (EditText) findViewById(R.id.editTextPersTelAcc);
		pasaporte = (EditText) findViewById(R.id.editTextPersPasaporte);
		pais = (EditText) findViewById(R.id.editTextPersPais);
		idioma = (EditText) findViewById(R.id.editTextPersIdioma);
		telfCasa = (EditText) findViewById(R.id.editTextPersTelCasa);
		moneda = (EditText) findViewById(R.id.editTextPersMoneda);
		
		grabar = (Button) findViewById(R.id.botonPersGrabar);
		volver = (Button) findViewById(R.id.botonPersVolver);
		
		grabar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				BaseDatos bd = new BaseDatos(getApplicationContext());
				
				// All eight texts are saved as typed, so an empty field is stored as an empty
				// string.
				String textoNombre = nombre.getText().toString();
				String textoTelfPersonal = telfPersonal.getText().toString();
				String textoTelfSeguro = telfSeguro.getText().toString();
				String textoPasaporte = pasaporte.getText().toString();
				String textoPais = pais.getText().toString();
				String textoIdioma = idioma.getText().toString();
				String textoTelfCasa = telfCasa.getText().toString();
				String textoMoneda = moneda.getText().toString();
				
				// This reuses the count taken when the screen opened rather than recounting. For
				// example, a count of 0 leads to an insert, and a count of 1 leads to an update of
				// the row identified by idPersonales.
				if(numeroDatos == 0)
				{
					bd.insertarPersonales(textoNombre, textoTelfPersonal, textoTelfSeguro, textoPasaporte, textoPais, textoIdioma, textoTelfCasa, textoMoneda);
				}
				else
				{
					bd.modificarPersonales(idPersonales, textoNombre, textoTelfPersonal, textoTelfSeguro, textoPasaporte, textoPais, textoIdioma, textoTelfCasa, textoMoneda);
				}
				
				// Runs after either the insert or the update, so one tap both saves and closes the
				// form.
				finish();
			}
		});
		
		volver.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				// Closes without writing anything, discarding any edits made to the fields.
				finish();
			}
		});
	}
}
