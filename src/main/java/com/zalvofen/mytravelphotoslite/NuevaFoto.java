package com.zalvofen.mytravelphotoslite;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Activity that captures a photo with the camera app, optionally stamps the last known GPS fix
 * into its EXIF, and stores it in the database under the trip chosen in the spinner.
 */
public class NuevaFoto extends Gps {

		/**
		 * Photos go to a shared public folder; the trailing slash lets a file name be appended
		 * directly.
		 */
		private final String rutaFotos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/MyTravelPhotos/";
		private File dir = new File(rutaFotos);
		private static final int SCALE_FACTOR_IMAGE_VIEW = 4;
		private String zona;
		private String comentario;
		private long idViaje;

		//Código de petición del Intent de la cámara
		private static final int REQUEST_CODE_CAMERA = 1;
		//Elementos GUI
		private ImageView marcoFoto;
		private EditText textZona;
		private EditText textComentario;
		private Spinner spinListaNombreViaje;
		private Button botonHacer;
		private Button botonGrabar;
		private String dirAbsoluto; 				//Dato necesario para colocarlo como String en l aBD
		Location loc;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.nuevafoto);
			// The directory must exist before the camera is asked to write into it, or the capture
			// target cannot be created.
			if(!dir.exists()){
				// Crea el directorio para las fotos si no existe
				dir.mkdirs();
			}
			//Comprobamos que haya viajes
			comprobarViajes();
			//Cargamos la lista de los viajes existentes
			cargarListaViajes();
			//Recogemos la localización del gps
			loc = super.getLoc();
			//Método que añade los eventos de pulsar a los dos botones
			addListenerOnButton();
			}

		/**
		 * Besides wiring the buttons, this binds all the views; it must run before
		 * onActivityResult, which uses marcoFoto.
		 */
		private void addListenerOnButton() {
			marcoFoto = (ImageView) findViewById(R.id.imageViewFoto);
			//Recogemos la lista de viajes para obtener el id del viaje
			spinListaNombreViaje = (Spinner) findViewById(R.id.spinnerListaViajesNuevaFoto);
			//Añadimos el Editext donde escribe la ciudad/región
			textZona = (EditText) findViewById(R.id.editTextZona);
			//Añadimos el Editext donde escribe el comentario de la foto
			textComentario = (EditText) findViewById(R.id.editTextComentario);
			//Recogemos los objetos
			botonHacer = (Button) findViewById(R.id.botonFoto);
			botonGrabar = (Button) findViewById(R.id.botonGrabarFoto);

			//////////////////////////////
			//Escuchador botón "Hacer foto"
			//////////////////////////////

			botonHacer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Creamos un File usando un método propio que se actualice cada vez
					File outputFile = new File(rutaFotos+AjustesFoto.nombreFoto()+".jpg");
					// A failure here is only printed; the camera is still launched with the same
					// path.
					try {
						outputFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					// Pasamos el File que será la imagen a una Uri generada.
					// Al ser Uri, la cámara es capaz de guardar la imagen
					Uri outputUri = Uri.fromFile(outputFile);
					// dirAbsoluto is set on each press, so a second capture replaces the path that
					// will be saved.
					Intent in = new Intent("android.media.action.IMAGE_CAPTURE");
					// Guardamos la ruta del archivo para poder obtener la foto en onActivityResult
					dirAbsoluto = outputFile.getAbsolutePath();
					// Le pasamos la Uri a la cámara para que guarde ahí la imagen
					in.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
					//Y damos comienzo a la actividad para hacer la fotografía
					startActivityForResult(in, REQUEST_CODE_CAMERA);

				}
			});


			//////////////////////////////
			//Escuchador botón "Grabar foto"
			//////////////////////////////

			botonGrabar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//Instanciamos un objeto tipo BaseDatos para poder acceder a las funciones de la clase
					BaseDatos bd = new BaseDatos(getApplicationContext());
					//Obtenemos el id del viaje seleccionado en la lista
					idViaje = spinListaNombreViaje.getSelectedItemId();
					//Comprobamos si nos estamos pasando del límite de fotos por viaje para la versión Lite
					if(bd.contarTablasFotosViaje(idViaje)<=4){
						//Comprobamos si hay datos disponibles de la localización GPS
						// Sin foto hecha no hay archivo en el que grabar la posición.
						if (loc != null && dirAbsoluto != null && loc2Exif(dirAbsoluto, loc)) {
							//				        	Hay datos de la localización
							avisoGpsGrabado();
						}else{
							//				        	 Si no hay, o no se pudo grabar, mostramos Toast por pantalla con aviso
							avisoGpsInactivo();
						}	       				 
						//Ahora actualizamos los campos que nos quedarán para la descripción de la foto y su lugar
						zona = textZona.getText().toString();
						// Empty fields are stored as empty strings, never null.
						comentario = textComentario.getText().toString();
						//Introducimos los datos en la base de datos
						bd.insertarFoto(dirAbsoluto, zona, comentario, idViaje);
						// The activity closes only after a successful insert; when over the limit
						// it stays open so the user sees the warning.
						finish();
					}else{
						avisoDemasiadasFotos();
					}      				
				}  		
			});

		}
		
		public void avisoDemasiadasFotos(){
			//Sacamos un mensaje por pantalla de que no se puede hacer más de 5 fotos
	    	Toast aviso = Toast.makeText(this, R.string.demasiadas_fotos, Toast.LENGTH_LONG);
	    	aviso.show();
		}
		
		public void avisoGpsInactivo(){
			//Sacamos un mensaje por pantalla de que no hay datos del GPS
	    	Toast aviso = Toast.makeText(this, R.string.no_datos_gps, Toast.LENGTH_SHORT);
	    	aviso.show();
		}
		
		public void avisoGpsGrabado(){
			//Sacamos un mensaje por pantalla de que se ha grabado bien la localización
	    	Toast aviso = Toast.makeText(this, R.string.si_datos_gps, Toast.LENGTH_SHORT);
	    	aviso.show();
		}
		
		/**
		 * Keeps loc on the newest fix so saving uses the current position, not only the one read
		 * in onCreate.
		 */
		@Override
		public void onLocationChanged(Location location) {
			loc = location;
		}
		
		/**
		 * The adapter shows the nombreviaje column; getSelectedItemId then returns the row id,
		 * which is used as idViaje.
		 */
		public void cargarListaViajes(){
			Spinner listaViajes = (Spinner) findViewById(R.id.spinnerListaViajesNuevaFoto);
			BaseDatos bd = new BaseDatos(getApplicationContext());
			Cursor c = bd.cargarNombresViajes();
			startManagingCursor(c);
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, c, 
					new String[] {"nombreviaje"}, new int[] {android.R.id.text1});
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			listaViajes.setAdapter(adapter);
		}


		/////////////////////////////////////////
		//onActivityResult, tras sacar una foto
		/////////////////////////////////////////

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			//Llamada al método padre para realice el onActivityResult general
			super.onActivityResult(requestCode, resultCode, data);
			// Si se cancela la cámara se borra el archivo vacío y no queda ruta que grabar.
			if (resultCode != RESULT_OK && dirAbsoluto != null) {
				new File(dirAbsoluto).delete();
				dirAbsoluto = null;
			}
			// Cargamos la imagen escalada desde la ruta especificada
			// en el Intent con putExtra en el evento de pulsar el botón de hacer foto
			Bitmap foto = AjustesFoto.escalarBitmap(dirAbsoluto, SCALE_FACTOR_IMAGE_VIEW);
			// Tras una cancelación no hay ruta y el marco queda vacío.
			marcoFoto.setImageBitmap(foto);			
		}

		/////////////////////////////////////////////////////////////////////////////
		// Comprueba que haya viajes guardados; si no los hay, avisa y cierra
		// la actividad
		////////////////////////////////////////////////////////////////////////////

		public void comprobarViajes(){
			//Instanciamos un objeto tipo BaseDatos para poder acceder a las funciones de la clase
			BaseDatos bd = new BaseDatos(getApplicationContext());
			long numeroViajes = bd.contarTablasViajes();
			// finish() only schedules the close; onCreate still continues and loads the list and
			// listeners.
			if(numeroViajes == 0){
				//No hay ningún viaje guardado
				{
					Toast aviso = Toast.makeText(this, R.string.base_datos_viajes_vacia_foto, Toast.LENGTH_SHORT);
					aviso.show();
					finish();
				}
			}
		}

		/**
		 * EXIF stores the magnitude in the coordinate tags and the sign in the *_REF tags, so both
		 * are written from the same value.
		 */
		public boolean loc2Exif(String ruta, Location loc){
			ExifInterface exif = null;
			try {
				exif = new ExifInterface( ruta );
				exif.setAttribute( ExifInterface.TAG_GPS_LATITUDE, dec2Dms(loc.getLatitude()) );
				exif.setAttribute( ExifInterface.TAG_GPS_LONGITUDE, dec2Dms(loc.getLongitude()) );
				// Si la latitud o longitud es negativa, cambiamos esos atributos
				if(loc.getLatitude()>0){
					exif.setAttribute( ExifInterface.TAG_GPS_LATITUDE_REF, "N" );
				} else {
					exif.setAttribute( ExifInterface.TAG_GPS_LATITUDE_REF, "S" );
				}
				if(loc.getLongitude()>0){
					exif.setAttribute( ExifInterface.TAG_GPS_LONGITUDE_REF, "E" );
				} else {
					exif.setAttribute( ExifInterface.TAG_GPS_LONGITUDE_REF, "W" );
				}
				// Nothing is written to the file until saveAttributes; an IOException discards
				// all the tags and returns false.
				exif.saveAttributes();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		
	    //Funcion para transformación decimal a minutos-segundos necesaria para exif
	    String dec2Dms(double coord) {
	        // Converts to the EXIF rational form deg/1,min/1,millisec/1000. Example: 40.5 gives
	        // "40/1,30/1,0/1000"; 40.4 gives about "40/1,23/1,59999/1000" due to float truncation.
	        coord = coord > 0 ? coord : -coord;
	        String sOut = Integer.toString((int)coord) + "/1,";
	        coord = (coord % 1) * 60;
	        sOut = sOut + Integer.toString((int)coord) + "/1,";
	        coord = (coord % 1) * 60000;
	        sOut = sOut + Integer.toString((int)coord) + "/1000";
	        return sOut;
	    }

	}
