package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Base activity that tracks the best location from the GPS and network providers; subclasses call
 * getLoc after onCreate.
 */
public class Gps extends Activity implements LocationListener
{
    /**
     * Two minutes in milliseconds, 120000; a fix newer by more than this replaces the current
     * best, whatever its accuracy.
     */
    private static final long DOS_MINUTOS = 2 * 60 * 1000;
	LocationManager lm;
    String provider;
    Location mejorLoc;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Obtener posicion.
        obtenerPosicion();
    }

    // Metodo que se ejecuta al reanudar la actividad.
    @Override
    public void onResume()
    {
        super.onResume();
        activarProveedores();
    }

    // Metodo que se ejecuta al pausar la actividad; onResume vuelve a activar los proveedores.
    @Override
    public void onPause()
    {
        super.onPause();
        
        // Dejamos de recibir actualizaciones de localizacion.
        lm.removeUpdates(this);
    }

    // Metodo que se ejecuta cuando se actualiza la localizacion.
    @Override
    public void onLocationChanged(Location location)
    {
    	actualizaMejorLocalizacion(location);
    }

    // Metodo que se ejecuta cuando cambia el estado del proveedor.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
       // Registering again with the same listener replaces its previous request for that provider,
       // so repeated calls do not stack updates.
       activarProveedores();
    }

    // Metodo que se ejecuta cuando se habilita el proveedor.    
    @Override
    public void onProviderEnabled(String provider)
    {
    	activarProveedores();
    }

    // Metodo que se ejecuta cuando se desactiva el proveedor.
    @Override
    public void onProviderDisabled(String provider)
    {
    	activarProveedores();
    }

    // Metodo para obtener la posicion.
    public void obtenerPosicion()
    {
      lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
      
      // Comprobamos si esta activado el proveedor GPS y en funcion de eso actualizamos la Localizacion.
      if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
      {
        // Usar como localizacion la ultima obtenida del GPS.
        actualizaMejorLocalizacion(lm.getLastKnownLocation (LocationManager.GPS_PROVIDER));
      }
      
      // Comprobamos si esta activado el proveedor NETWORK y en funcion de eso actualizamos la Localizacion.
      if(lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
      {
        // Usar como localizacion la ultima obtenida de la red.
        actualizaMejorLocalizacion(lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
      }
    }

    // Metodo que activa los proveedores para obtener localizacion.
    public void activarProveedores()
    {
      // Lanzar actualizacion de localizacion, GPS_PROVIDER.
      if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
      {
      lm.requestLocationUpdates(LocationManager.GPS_PROVIDER,
    		  				    20*1000, // tiempo minimo en milisegundos
    		  				    5,       // distancia minima en metros
    		  				    this);
      }
      
      // Lanzar actualizacion de localizacion, NETWORK_PROVIDER.
      if(lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
      {
      lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
    		  				    10*1000, // tiempo minimo en milisegundos
    		  				    10,      // distancia minima en metros
    		  				    this);
      }
    }

    // Metodo para controlar si la Localizacion es mejor que la actual.
    public void actualizaMejorLocalizacion(Location loc)
    {
      // Accepts a fix if none is held yet, if it is less than twice as imprecise (new 15 m beats
      // held 10 m because 15 < 20), or if it is over two minutes newer.
      if(loc != null && (mejorLoc == null ||
    	loc.getAccuracy() < 2.0F * mejorLoc.getAccuracy() ||
    	loc.getTime() - mejorLoc.getTime() > DOS_MINUTOS))
      {
    	  mejorLoc = loc;
      }
  
    }
    
    public Location getLoc()
    {
    	return mejorLoc;
    }
}
