/*
 * Shows the latitude, longitude, accuracy, provider and fix time of a location on the estadogps
 * screen. Gps.onCreate has already read the last known fixes of the enabled providers, so the best
 * of them is shown first. Each later update from the providers that Gps registers in onResume then
 * replaces the display.
 */
package com.zalvofen.mytravelphotoslite;

import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EstadoGps extends Gps 
{
	TextView latitud, longitud, precision, sistema, minutos, fechaLocalizacion;
	Location mejorLoc;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
       super.onCreate(savedInstanceState);
       setContentView(R.layout.estadogps);
       
       // Obtener mejor posicion.
       mejorLoc = super.getLoc();
       
       muestraPosicion(mejorLoc);       
	}
	
	// Metodo que se ejecuta cuando se actualiza la posicion.
	@Override
	public void onLocationChanged(Location location) 
	{
		// Replaces Gps.onLocationChanged without calling it. Every fix is shown, even a less
		// accurate one, and the best location kept by Gps is not updated here.
		muestraPosicion (location);	
	}

	// Metodo muestra las lecturas de localizacion.
	private void muestraPosicion(Location loc) 
	{	  
	  // With no location yet, for example when both providers are off, the views keep their layout
	  // text.
	  latitud = (TextView) findViewById(R.id.gpsLatitud);
	  longitud = (TextView) findViewById(R.id.gpsLongitud);
	  precision = (TextView) findViewById(R.id.gpsPrecision);
	  sistema = (TextView) findViewById(R.id.gpsSistema);
	  fechaLocalizacion = (TextView) findViewById(R.id.gpsFechaLocalizacion);
	  
	  // Validacion.
	  if (loc != null)
      {
		  // Mostrar la latitud, longitud, precision y proveedor.
		  latitud.setText(String.valueOf(loc.getLatitude()));
		  longitud.setText(String.valueOf(loc.getLongitude()));
		  precision.setText(String.valueOf(loc.getAccuracy()));
		  sistema.setText(loc.getProvider());
		  
		  // Formatear la fecha y hora.
		  DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		  // getTime is milliseconds since the epoch. The formatter prints it as day/month/year
		  // with 24-hour time in the device time zone.
		  Date fecha = new Date(loc.getTime());
		  String textoFecha = dateFormat.format(fecha);
		  fechaLocalizacion.setText(textoFecha);
      }
	}
}
