package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

/**
 * Edits a stored photo's zone, comment and trip, showing a scaled preview from its stored path.
 */
public class EditarFoto extends Activity{
	private static final int SCALE_FACTOR_IMAGE_VIEW = 4;
	ImageView marcoFoto;
	EditText zona, comentario;
	Button actualizar, volver;
	Spinner spinListaViajes;
	long idFoto;
	String ruta;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editarfoto);
		Intent i = getIntent();
		Bundle b = i.getExtras();
		// Callers must pass the photo row id under the key idFoto; without extras b is null and
		// this line throws.
		idFoto = b.getLong("idFoto");
		cargarFoto ();
		addListenerOnButton();
	}
	
	private void addListenerOnButton() {
		actualizar = (Button)findViewById(R.id.botonEditarActualizar);
		volver = (Button)findViewById(R.id.botonEditarVolver);
		zona = (EditText)findViewById(R.id.editTextEditarZona);
		comentario = (EditText)findViewById(R.id.editTextEditarComentario);
		spinListaViajes = (Spinner) findViewById(R.id.spinnerEditarListaViajes);
		
		actualizar.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				BaseDatos bd = new BaseDatos (getApplicationContext());
				long idViaje = spinListaViajes.getSelectedItemId();
				String textoZona = zona.getText().toString();
				String textoComentario = comentario.getText().toString();
				// ruta is only set when the photo has a path, so otherwise null is passed back as
				// the path.
				bd.modificarFoto(idFoto, ruta, textoZona, textoComentario, idViaje);
				finish();
			}
		});
		
		volver.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				finish();
			}
		});
		
	}
	
	public void cargarFoto () {
		marcoFoto = (ImageView) findViewById(R.id.imageViewEditar);
		zona = (EditText)findViewById(R.id.editTextEditarZona);
		comentario = (EditText) findViewById(R.id.editTextEditarComentario);
		spinListaViajes = (Spinner) findViewById(R.id.spinnerEditarListaViajes);
		BaseDatos bd = new BaseDatos (getApplicationContext());
		//Cargará la lista de viajes en un cursor
		Cursor c = bd.cargarNombresViajes();
		//Mostrará los nombres de los viajes en el spinner
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, c,
				new String[] {"nombreviaje"}, new int[] {android.R.id.text1});
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinListaViajes.setAdapter(adapter);
		
		//Recoge los datos de la foto seleccionada
		Foto foto = bd.cargarFoto(idFoto);
		//Recoge el id del viaje de la foto
		long viajeFoto = foto.getIdViaje();
		//Lee el cursor c y compara cada id con el de la foto. Si coinciden con uno de los viajes selecciona esa posición.
		if (c.moveToFirst())
		do {
			// Column 0 is taken as the trip id, matching the row id the spinner reports when
			// saving.
			long idLista = c.getLong(0);
			if (idLista == viajeFoto) {
				//Si se da el caso, seleccionará la posición relacionada con el id en la lista de viajes
				int position = c.getPosition();
				// If the photo's trip is not in the list, no selection is made and the spinner
				// stays at its first trip, which would be saved on update.
				spinListaViajes.setSelection(position);
			}
	    } while (c.moveToNext());
		    
		//Mostrará la foto escalada en el marco
		if (foto.getFoto() != null) {
			//Guardará la ruta de la foto
			ruta = foto.getFoto();
			Bitmap mostrarFoto = AjustesFoto.escalarBitmap(foto.getFoto(), SCALE_FACTOR_IMAGE_VIEW);
			marcoFoto.setImageBitmap(mostrarFoto);
		}
		//Actualizará los datos de las etiquetas seleccionadas
		String textoZona = foto.getZona();
		zona.setText(textoZona);
		String textoComentario = foto.getComentario();
		comentario.setText(textoComentario);
    }
}
