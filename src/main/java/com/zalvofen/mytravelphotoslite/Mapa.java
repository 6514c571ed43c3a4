/*
 * Shows a Google Map for a trip picked in a spinner, with a thumbnail marker at each photo's EXIF
 * GPS position and a yellow marker for each stored point of interest. Picking a trip clears the
 * map, adds the photo markers and then the point markers, and stores the trip id in viaje. Marker
 * taps, info windows and saves all read viaje later. A long press records latitud/longitud and
 * shows the title, comment and save controls; saving inserts the point in BaseDatos and draws its
 * marker. Tapping a point's marker shows a delete button bound to that point, and tapping bare map
 * hides all editing controls.
 */
package com.zalvofen.mytravelphotoslite;

import android.app.Dialog;
import android.database.Cursor;
import android.location.Location;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;

public class Mapa extends FragmentActivity implements
        GoogleMap.OnMapLongClickListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.InfoWindowAdapter {

    /**
     * Set once in onCreate before any listener is registered; every other method draws on it.
     */
    GoogleMap mapa;
    /**
     * Request code handed to the recoverable-error dialog in conectaOn.
     */
    private final static int ERROR = 4001;
    /**
     * Id of the trip last picked in the spinner; it stays 0 until a selection arrives, and marker
     * taps, info windows and saves all query BaseDatos with it.
     */
    long viaje;
    /**
     * Position of the latest long press; the save button writes these, so a long press has to come
     * before saving, and each new long press overwrites them.
     */
    double latitud, longitud;
    /**
     * Last texts read from the edit boxes when the save button is pressed.
     */
    String titulo, comentario;
    /**
     * Overwritten on every getInfoContents call, so they only hold the views of the most recent
     * info window.
     */
    View view;
    ImageView marcoImagen;
    TextView marcoTitulo, marcoComentario;

    //Lanzar el mapa
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapa);

        // The map fragment comes from the layout set just above, so setContentView has to run
        // first.
        mapa = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();

        //Comprobar que está disponible google play
        conectaOn();

        // conectaOn only shows a toast or dialog, so setup goes on whatever it reports.
        configurarMapa();
        // Only sets up the spinner; markers are drawn once the spinner reports a selection.
        cargarListaViajes();

        // The activity itself handles map clicks, long clicks, marker clicks and info window
        // contents.
        mapa.setOnMapLongClickListener(this);
        mapa.setOnMapClickListener(this);
        mapa.setOnMarkerClickListener(this);
        mapa.setInfoWindowAdapter(this);
        addListenerOnButton(); //Para añadir punto de interés

    }

    //Configurar el mapa
    public void configurarMapa() {
        mapa.setMyLocationEnabled(true); //Mi Posición
        mapa.getUiSettings().setZoomControlsEnabled(true); //Controles de zoom
        mapa.getUiSettings().setCompassEnabled(true);
    }

    //Cargar las fotos del viaje
    public void cargarFotosViaje(long idViaje) {
        BaseDatos bd = new BaseDatos(getApplicationContext());
        long numeroTablas = bd.contarTablasFotosViaje(idViaje);
        // This clear wipes photo and point markers alike, which is why the spinner listener calls
        // this method before cargarPiViaje.
        mapa.clear();

        if (numeroTablas != 0) {
            ArrayList<Foto> cargaFotos = bd.cargarFotosViaje(idViaje); //Todas las fotos de un viaje

            for (Foto foto : cargaFotos) {
                String ruta = foto.getFoto();

                // A photo whose file has no readable GPS tags gets null and no marker.
                Location loc = exif2Loc(ruta);

                if(loc!=null){
                    double lat = loc.getLatitude();
                    double lng = loc.getLongitude();

                    LatLng posicion = new LatLng(lat,lng);
                    // Anchor (0.5, 1.0) puts the bottom centre of the thumbnail on the position,
                    // so the picture stands above the spot.
                    mapa.addMarker(new MarkerOptions().position(posicion).icon(
                            BitmapDescriptorFactory.fromBitmap(AjustesFoto.bitmapMapa(ruta)))
                            .title(foto.getZona())
                            .snippet(foto.getComentario())
                            .anchor(0.5f, 1.0f));
                    // The camera jumps at zoom 10 for every photo, so it ends on the last one
                    // placed.
                    mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(posicion, 10));
                }
            }
        }
    }

    //Cargar los Puntos de interés del viaje
    public void cargarPiViaje(long idViaje) {
        BaseDatos bd = new BaseDatos(getApplicationContext());
        long numeroTablas = bd.contarTablasPuntosInteresViaje(idViaje);

        if (numeroTablas != 0) {
            ArrayList<PuntoInteres> cargaPi = bd.cargarPuntosInteres(idViaje); //Todas los puntos del viaje

            for (PuntoInteres pi : cargaPi) {
                String titulo = pi.getTitulo();
                String comentario = pi.getComentario();
                double lat = pi.getLatitud();
                double lng = pi.getLongitud();

                LatLng posicion = new LatLng(lat, lng);
                // Yellow default markers keep points apart from photo thumbnails; title and
                // snippet feed the info window.
                mapa.addMarker(new MarkerOptions().position(posicion).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)).title(titulo).snippet(comentario));
                // Called after cargarFotosViaje, this leaves the camera on the trip's last point
                // when it has any.
                mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(posicion, 10));
            }
        }
    }

    /**
     * Drops an untitled default marker at the current camera centre; it is not written to
     * BaseDatos, so the next trip selection's clear removes it.
     */
    public void addMarker(View view) {

        mapa.addMarker(new MarkerOptions().position(
                new LatLng(mapa.getCameraPosition().target.latitude, mapa.getCameraPosition().target.longitude)));
    }

    @Override
    public void onMapClick(LatLng puntoPulsado) {
        // Hides the long-press entry controls and the delete button, so a tap on empty map cancels
        // both adding and deleting.
        EditText casillaTitulo = (EditText) findViewById(R.id.editTextMapaTitulo);
        EditText casillaComentario = (EditText) findViewById(R.id.editTextMapaComentario);
        Button botonGrabarPunto = (Button) findViewById(R.id.botonMapaAnadirPunto);
        Button eliminarPi = (Button) findViewById(R.id.botonEliminarPi);
        casillaTitulo.setVisibility(View.GONE);
        casillaComentario.setVisibility(View.GONE);
        botonGrabarPunto.setVisibility(View.GONE);
        eliminarPi.setVisibility(View.GONE);
    }

    //Pulsación larga para introducir nuevos puntos de interés
    @Override
    public void onMapLongClick(LatLng puntoPulsado) {
        EditText casillaTitulo = (EditText) findViewById(R.id.editTextMapaTitulo);
        EditText casillaComentario = (EditText) findViewById(R.id.editTextMapaComentario);
        Button botonGrabarPunto = (Button) findViewById(R.id.botonMapaAnadirPunto);
        casillaTitulo.setVisibility(View.VISIBLE);
        casillaComentario.setVisibility(View.VISIBLE);
        botonGrabarPunto.setVisibility(View.VISIBLE);

        // Read later by the save button's listener, not here.
        latitud = puntoPulsado.latitude;
        longitud = puntoPulsado.longitude;
    }

    //Al pulsar en un marcador
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Each stored point of the current trip is compared with the marker by exact coordinate
        // equality; photo markers match no point and leave the delete button as it was.
        BaseDatos bd = new BaseDatos(getApplicationContext());
        long numeroTablas = bd.contarTablasPuntosInteresViaje(viaje);

        //Borrar si es punto de interés

        if (numeroTablas != 0) {
            ArrayList<PuntoInteres> cargaPi = bd.cargarPuntosInteres(viaje); //Todas los puntos

            for (PuntoInteres pi : cargaPi) {
                final long piId = pi.getIdPi();
                double lat = pi.getLatitud();
                double lng = pi.getLongitud();
                LatLng posicion = marker.getPosition();
                double latMarker = posicion.latitude;
                double lngMarker = posicion.longitude;

                if (lat == latMarker && lng == lngMarker) {
                    Button eliminarPi = (Button) findViewById(R.id.botonEliminarPi);
                    eliminarPi.setVisibility(View.VISIBLE); //mostrar boton
                    // Rebinds the delete button to this point's id and marker, replacing any
                    // earlier binding.
                    addListenerOnButton(piId, marker);
                }
            }
        }
        // Returning false keeps the map's default handling, which centres on the marker and opens
        // its info window through getInfoContents.
        return false; //mostrar información
    }


    @Override
    public View getInfoContents(Marker marker) { //información de los marcadores
        // A fresh layout is inflated on each call; if neither loop below finds a match, the
        // layout's own default contents show.
        view = getLayoutInflater().inflate(R.layout.visionpuntomapa, null);
        marcoImagen = (ImageView) view.findViewById(R.id.visionMapaImagen);
        marcoTitulo = (TextView) view.findViewById(R.id.visionMapaTitulo);
        marcoComentario = (TextView) view.findViewById(R.id.visionMapaComentario);
        BaseDatos bd = new BaseDatos(getApplicationContext());
        long numeroTablas = bd.contarTablasFotosViaje(viaje);

        //Localizar la foto
        if (numeroTablas != 0) {
            ArrayList<Foto> cargaFoto = bd.cargarFotosViaje(viaje);

            for (Foto foto : cargaFoto) {
                String ruta = foto.getFoto();
                Location loc = exif2Loc(ruta);

                if(loc!=null){
                    // Both sides are rounded to five decimals. For example, 40.4416666 × 100000 =
                    // 4044166.66, rint gives 4044167, and dividing back gives 40.44167, so photo
                    // and marker positions that differ by less than that step still match.
                    double lat = Math.rint(loc.getLatitude()*100000)/100000;
                    double lng = Math.rint(loc.getLongitude()*100000)/100000;

                    LatLng posicion = marker.getPosition();
                    double latMarker = Math.rint(posicion.latitude*100000)/100000;
                    double lngMarker = Math.rint(posicion.longitude*100000)/100000;

                    // If several photos share the same rounded spot, the last one in the list
                    // fills the window.
                    if(lat == latMarker && lng == lngMarker){
                        marcoImagen.setImageBitmap(AjustesFoto.bitmapMapaGrande(ruta));
                        marcoTitulo.setText(foto.getZona());
                        marcoComentario.setText(foto.getComentario());
                    }
                }
            }
        }

        //Localizar el punto de interés

        numeroTablas = bd.contarTablasPuntosInteresViaje(viaje);

        if (numeroTablas != 0) {
            ArrayList<PuntoInteres> cargaPi = bd.cargarPuntosInteres(viaje); //Todas los puntos

            for (PuntoInteres pi : cargaPi) {
                double lat = pi.getLatitud();
                double lng = pi.getLongitud();
                LatLng posicion = marker.getPosition();
                double latMarker = posicion.latitude;
                double lngMarker = posicion.longitude;

                // Point coordinates are compared without rounding, and these markers are built
                // from the same stored doubles.
                if (lat == latMarker && lng == lngMarker) {
                    // The text comes from the marker itself rather than from pi.
                    marcoTitulo.setText(marker.getTitle());
                    marcoComentario.setText(marker.getSnippet());
                }
            }
        }

        return view;

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map draw its default frame and ask getInfoContents for the
        // inside.
        return null;
    }

    //Acción al pulsar añadir punto de interés
    public void addListenerOnButton() {
        Button botonGrabarPunto = (Button) findViewById(R.id.botonMapaAnadirPunto);

        botonGrabarPunto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                EditText casillaTitulo = (EditText) findViewById(R.id.editTextMapaTitulo);
                EditText casillaComentario = (EditText) findViewById(R.id.editTextMapaComentario);
                titulo = casillaTitulo.getText().toString();
                comentario = casillaComentario.getText().toString();
                BaseDatos bd = new BaseDatos(getApplicationContext());
                long numeroPuntos = bd.contarTablasPuntosInteresViaje(viaje);

                // Insertion goes ahead while this trip's count is 4 or less; at 5 or more only the
                // warning toast appears.
                if (numeroPuntos <= 4) {
                    // Uses the latitud and longitud of the latest long press and the trip in
                    // viaje, which is 0 if nothing has been picked.
                    bd.insertarPuntoInteres(titulo, comentario, latitud, longitud, viaje);
                    LatLng posicion = new LatLng(latitud, longitud);
                    mapa.addMarker(new MarkerOptions().position(posicion).icon(
                            BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)).title(
                            titulo).snippet(comentario));

                    casillaTitulo.setVisibility(View.GONE);
                    casillaComentario.setVisibility(View.GONE);
                    botonInvisible();
                } else {

                    avisoDemasiadosPuntosInteres();
                }
            }
        });
    }

    //Avisar de demasiados puntos de interés
    public void avisoDemasiadosPuntosInteres() {
        Toast aviso = Toast.makeText(this, R.string.demasiados_puntos_interes, Toast.LENGTH_LONG);
        aviso.show();
    }

    //Acción al pulsar eliminar el punto de interés
    public void addListenerOnButton(final long piId, final Marker marker) {
        // Overload of the save-button binder that takes a point id and its marker; onMarkerClick
        // calls it for the matching point.
        Button botonEliminarPi = (Button) findViewById(R.id.botonEliminarPi);

        botonEliminarPi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                {
                    BaseDatos bd = new BaseDatos(getApplicationContext());
                    // Deletes the row first, then hides the button and takes the marker off the
                    // map; the listener stays bound until another point is tapped.
                    bd.eliminarPuntoInteres(piId);
                    botonEliminarInvisible();
                    marker.remove(); //Eliminar el marcador
                }
            }
        });
    }

    //Ocultar botón
    public void botonEliminarInvisible() {
        Button botonEliminarPi = (Button) findViewById(R.id.botonEliminarPi);
        botonEliminarPi.setVisibility(View.GONE);
    }
    public void botonInvisible() {
        Button botonGrabarPunto = (Button) findViewById(R.id.botonMapaAnadirPunto);
        botonGrabarPunto.setVisibility(View.GONE);
    }

    //Comprobar google play
    public void conectaOn() {
        // Disponibilidad de Google Play Services en el dispositivo
        int disponible = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        // Google Play Services se ejecuta correctamente
        // avisar que la conexion es correcta
        if (disponible == ConnectionResult.SUCCESS) {
            Toast.makeText(this, R.string.conexion_correcta, Toast.LENGTH_SHORT).show();
        } else if (GooglePlayServicesUtil.isUserRecoverableError(disponible)) {
            // Si hay algún error recuperable indicarlo en una ventanita
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(
                    disponible, this, ERROR);
            // Shown only for errors that Google Play services reports as recoverable, with ERROR
            // as its request code.
            dialog.show();
        } else {
            //Mostrar un toast tipo "No puedes conectar con Google Play Services"
            Toast.makeText(this, R.string.conexion_fallida, Toast.LENGTH_SHORT).show();
        }
    }
    //Obtener coordenadas desde la foto.
    public Location exif2Loc(String ruta){
        String sLat, sLon, sLatR, sLonR;
        double lat, lon;
        Location loc=null;
        try {
            // ExifInterface reads the file's tags; an IOException returns null before any parsing.
            ExifInterface ef = new ExifInterface(ruta);
            sLat = ef.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            sLon = ef.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            sLatR = ef.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            sLonR = ef.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
        } catch (IOException e) {
            return loc;
        }
        // dms2Dbl returns 999 when parsing fails, so any value above 180 means unreadable tags and
        // null is returned.
        lat = dms2Dbl(sLat);
        if (lat > 180) return loc;
        lon = dms2Dbl(sLon);
        if (lon > 180) return loc;
        // EXIF stores only magnitudes; an S or W reference makes them negative.
        if (sLatR.contains("S")) lat = -lat;
        if (sLonR.contains("W")) lon = -lon;

        loc = new Location("exif"); //Proveedor "exif"
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        return loc;
    }
    //Convertir grados/minutos/segundos de EXIF a grados decimales; 999 si no se puede
    public double dms2Dbl(String sDMS){
        // Any exception, such as null input, fewer than three parts, a missing slash or a
        // non-numeric part, skips the assignment below and leaves 999.
        double dRV = 999;
        try {
            // Expects three comma-separated rationals, for example "40/1,26/1,3000/100", which
            // gives 40 + 26/60 + 30/3600 = 40.441666….
            String[] DMSs = sDMS.split(",", 3);
            String s[] = DMSs[0].split("/", 2);
            double grados = (new Double(s[0])/new Double((s[1])));
            s = DMSs[1].split("/", 2);
            grados += ((new Double(s[0])/new Double((s[1])))/60);
            s = DMSs[2].split("/", 2);
            grados += ((new Double(s[0])/new Double((s[1])))/3600);
            // Solo se da el valor cuando las tres partes se han leido.
            dRV = grados;
        } catch (Exception e) {
        }
        return dRV;
    }

    //Cargar la lista de viajes en un spinner.
    public void cargarListaViajes() {
        Spinner listaViajes = (Spinner) findViewById(R.id.spinnerMapaViaje);
        BaseDatos bd = new BaseDatos(getApplicationContext()); //Acceder a la base de datos

        // Contar la tablas
        long numeroTablas = bd.contarTablasViajes();

        // With no trips the spinner gets no adapter and no listener, and viaje stays 0.
        if (numeroTablas != 0) { //Comprobar la base de datos no vacía

            Cursor c = bd.cargarNombresViajes(); //Cargar id y nombre
            startManagingCursor(c); //La actividad lo cierra al terminar

            //Cargar cursor en adaptador
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
                    android.R.layout.simple_spinner_item, c,
                    new String[]{"nombreviaje"},
                    new int[]{android.R.id.text1});
            //Establecer estilo a dropdown
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The id handed to onItemSelected is the cursor row's _id column, which
            // SimpleCursorAdapter requires.
            listaViajes.setAdapter(adapter);

            // OnItemSelectedListener
            listaViajes.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View
                                selectedItemView, int position, long id) {
                            //Si selecciona un ítem borrar el mapa y colocar las fotos y pi del viaje
                            cargarFotosViaje(id);
                            // Has to follow cargarFotosViaje, whose clear would otherwise remove
                            // these point markers.
                            cargarPiViaje(id);
                            // viaje is updated after both loads; the spinner also reports its
                            // initial selection, so the first trip loads without a tap.
                            viaje = id; //Guardar el id del viaje
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {
                        }
                    }
            );
        }
    }
}
