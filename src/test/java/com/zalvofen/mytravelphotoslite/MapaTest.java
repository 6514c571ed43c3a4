/*
 * Tests the map screen: the Play services check and the markers drawn for a trip's photos and
 * points of interest. It also covers adding points by long press up to five per trip, deleting a
 * point from its marker and the info window contents. Finally it checks the round trip between GPS
 * tags in a JPEG and a location. Markers and icons are read by reflection from the map object's
 * private fields.
 */
package com.zalvofen.mytravelphotoslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MapaTest extends PruebaApp {

	// El mapa sustituto no dibuja: sus marcadores y su icono se leen de sus campos.
	static Object campo(Object objeto, String nombre) throws Exception {
		// getDeclaredField only finds fields declared by the object's own class, not inherited
		// ones.
		Field f = objeto.getClass().getDeclaredField(nombre);
		f.setAccessible(true);
		return f.get(objeto);
	}

	@SuppressWarnings("unchecked")
	static List<Marker> marcadores(Mapa mapa) throws Exception {
		// The tests rely on this list being in insertion order to tell photo markers from point
		// markers.
		return (List<Marker>) campo(mapa.mapa, "markers");
	}

	static Object icono(Marker marcador, String parte) throws Exception {
		// Follows the marker's options to its icon descriptor, whose bitmap or hue field tells a
		// photo icon from a tinted default one.
		return campo(campo(campo(marcador, "options"), "icon"), parte);
	}

	static int visible(Mapa mapa, int id) {
		return mapa.findViewById(id).getVisibility();
	}

	// Lisboa (id 2) con una foto hecha con GPS y un punto de interes; Roma (id 1) con otro punto.
	Mapa abrirLisboa() throws Exception {
		viaje("Roma");
		viaje("Lisboa");
		// The fix is simulated before the photo is taken, so the photo's file carries coordinates
		// for its marker.
		simular(fijo(LocationManager.GPS_PROVIDER, 38.7223, -9.1393, 5, 1_700_000_000_000L));
		hacerFoto("Alfama", "Miradouro");
		bd().insertarPuntoInteres("Castillo", "Vistas", 38.7139, -9.1334, 2);
		bd().insertarPuntoInteres("Coliseo", "Gladiadores", 41.8902, 12.4922, 1);
		// The map opens on Lisboa, the newer trip, because its spinner lists trips newest first.
		return pulsar(principal, R.id.botonAbrirMapa, Mapa.class);
	}

	@Test
	public void sinPlayServicesMuestraElDialogoYConElAvisaDeLaConexion() {
		Mapa sin = pulsar(principal, R.id.botonAbrirMapa, Mapa.class);
		// No Play services package is installed, so opening the map shows an error dialog.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		PackageInfo play = new PackageInfo();
		play.packageName = "com.google.android.gms";
		shadowOf(sin.getPackageManager()).installPackage(play);
		// Resets the recorded dialogs so that the null check below only sees the second opening.
		ShadowDialog.reset();
		pulsar(principal, R.id.botonAbrirMapa, Mapa.class);
		assertEquals(cadena(R.string.conexion_correcta), aviso());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void elViajeMuestraSusFotosYSusPuntosYOtroViajeLosCambia() throws Exception {
		Mapa mapa = abrirLisboa();
		List<Marker> lisboa = marcadores(mapa);
		assertEquals(2, lisboa.size());
		// The photo's marker comes first, at the position read from its file, with a bitmap as its
		// icon.
		Marker foto = lisboa.get(0);
		assertEquals("Alfama", foto.getTitle());
		assertEquals("Miradouro", foto.getSnippet());
		assertEquals(38.7223, foto.getPosition().latitude, 0.0001);
		assertEquals(-9.1393, foto.getPosition().longitude, 0.0001);
		assertNotNull(icono(foto, "bitmap"));
		Marker castillo = lisboa.get(1);
		assertEquals("Castillo", castillo.getTitle());
		// Points of interest use the default marker tinted yellow instead of a bitmap.
		assertEquals(BitmapDescriptorFactory.HUE_YELLOW, (Float) icono(castillo, "hue"), 0);
		// The camera ends exactly on Castillo, the last marker placed.
		assertEquals(38.7139, mapa.mapa.getCameraPosition().target.latitude, 0);

		((Spinner) mapa.findViewById(R.id.spinnerMapaViaje)).setSelection(1);
		esperar();
		List<Marker> roma = marcadores(mapa);
		assertEquals(1, roma.size());
		assertEquals("Coliseo", roma.get(0).getTitle());
		assertEquals(12.4922, mapa.mapa.getCameraPosition().target.longitude, 0);
	}

	@Test
	public void unaPulsacionLargaAnadeUnPuntoHastaCincoPorViaje() throws Exception {
		Mapa mapa = abrirLisboa();
		assertEquals(View.GONE, visible(mapa, R.id.editTextMapaTitulo));
		// Lisboa already has Castillo, so four more points reach five; the fifth one's latitude is
		// 38.70 plus 5/100, which is 38.75.
		for (int i = 2; i <= 5; i++) {
			mapa.onMapLongClick(new LatLng(38.70 + i / 100.0, -9.14));
			assertEquals(View.VISIBLE, visible(mapa, R.id.editTextMapaTitulo));
			assertEquals(View.VISIBLE, visible(mapa, R.id.botonMapaAnadirPunto));
			escribir(mapa, R.id.editTextMapaTitulo, "Punto " + i);
			escribir(mapa, R.id.editTextMapaComentario, "Nota " + i);
			mapa.findViewById(R.id.botonMapaAnadirPunto).performClick();
			// Saving hides the entry fields again until the next long press.
			assertEquals(View.GONE, visible(mapa, R.id.botonMapaAnadirPunto));
		}
		PuntoInteres quinto = bd().cargarPuntosInteres(2).get(4);
		assertEquals("Punto 5", quinto.getTitulo());
		assertEquals("Nota 5", quinto.getComentario());
		assertEquals(38.75, quinto.getLatitud(), 0);
		// The new point is at index 5, after the photo, Castillo and the three earlier new points.
		Marker nuevo = marcadores(mapa).get(5);
		assertEquals("Punto 5", nuevo.getTitle());
		assertEquals(BitmapDescriptorFactory.HUE_YELLOW, (Float) icono(nuevo, "hue"), 0);

		// The sixth point is refused with no marker added, so the counts stay at five points and
		// six markers.
		mapa.onMapLongClick(new LatLng(38.80, -9.14));
		mapa.findViewById(R.id.botonMapaAnadirPunto).performClick();
		assertEquals(cadena(R.string.demasiados_puntos_interes), aviso());
		assertEquals(5, bd().contarTablasPuntosInteresViaje(2));
		assertEquals(6, marcadores(mapa).size());
	}

	@Test
	public void pulsarElMarcadorDeUnPuntoPermiteBorrarlo() throws Exception {
		Mapa mapa = abrirLisboa();
		Marker foto = marcadores(mapa).get(0);
		mapa.onMarkerClick(foto);
		// A photo marker offers no delete button.
		assertEquals(View.GONE, visible(mapa, R.id.botonEliminarPi));

		Marker castillo = marcadores(mapa).get(1);
		mapa.onMarkerClick(castillo);
		assertEquals(View.VISIBLE, visible(mapa, R.id.botonEliminarPi));
		mapa.findViewById(R.id.botonEliminarPi).performClick();

		assertEquals(0, bd().contarTablasPuntosInteresViaje(2));
		assertEquals(1, bd().contarTablasPuntosInteresViaje(1));
		assertEquals(1, marcadores(mapa).size());
		// The same photo marker object remains, so deleting removes only the point's marker.
		assertSame(foto, marcadores(mapa).get(0));
		assertEquals(View.GONE, visible(mapa, R.id.botonEliminarPi));
	}

	@Test
	public void laVentanaDeUnMarcadorMuestraLaFotoOElPunto() throws Exception {
		Mapa mapa = abrirLisboa();
		View foto = mapa.getInfoContents(marcadores(mapa).get(0));
		assertEquals("Alfama", texto(foto, R.id.visionMapaTitulo));
		assertEquals("Miradouro", texto(foto, R.id.visionMapaComentario));
		assertTrue(((ImageView) foto.findViewById(R.id.visionMapaImagen)).getDrawable() instanceof BitmapDrawable);

		View punto = mapa.getInfoContents(marcadores(mapa).get(1));
		assertEquals("Castillo", texto(punto, R.id.visionMapaTitulo));
		assertEquals("Vistas", texto(punto, R.id.visionMapaComentario));
		// A null info window makes the map wrap the contents view in its default frame.
		assertNull(mapa.getInfoWindow(marcadores(mapa).get(1)));
	}

	@Test
	public void elBotonDeMarcarPoneUnMarcadorEnElCentro() throws Exception {
		Mapa mapa = abrirLisboa();
		mapa.findViewById(R.id.botonMapaMarcarCentro).performClick();
		List<Marker> todos = marcadores(mapa);
		assertEquals(3, todos.size());
		// The centre is the camera target, which sits on Castillo after the map opens.
		assertEquals(38.7139, todos.get(2).getPosition().latitude, 0);
		assertEquals(-9.1334, todos.get(2).getPosition().longitude, 0);
	}

	@Test
	public void laPosicionEscritaEnLaFotoSeLeeConSuHemisferio() throws Exception {
		Mapa mapa = pulsar(principal, R.id.botonAbrirMapa, Mapa.class);
		// The activity is only constructed, not set up, because loc2Exif is called here as a plain
		// method.
		NuevaFoto nueva = Robolectric.buildActivity(NuevaFoto.class).get();
		// One position is south and east, the other north and west, so both hemisphere signs must
		// survive the round trip.
		double[][] lugares = {{-33.8688, 151.2093}, {40.7128, -74.0060}};
		for (double[] lugar : lugares) {
			String ruta = jpeg(File.createTempFile("foto", ".jpg")).getPath();
			nueva.loc2Exif(ruta, fijo("gps", lugar[0], lugar[1], 5, 0));
			Location leida = mapa.exif2Loc(ruta);
			assertEquals(lugar[0], leida.getLatitude(), 0.00001);
			assertEquals(lugar[1], leida.getLongitude(), 0.00001);
		}
		// A JPEG with no GPS tags gives null.
		assertNull(mapa.exif2Loc(jpeg(File.createTempFile("foto", ".jpg")).getPath()));
	}

	@Test
	public void unaCoordenadaMalEscritaDa999() {
		Mapa mapa = pulsar(principal, R.id.botonAbrirMapa, Mapa.class);
		// 40 degrees, 30 minutes and 0 seconds make 40 plus 30/60, which is 40.5.
		assertEquals(40.5, mapa.dms2Dbl("40/1,30/1,0/1000"), 1e-9);
		// 999 marks an unreadable value: null, text that is not a number, or a count of parts
		// other than three.
		assertEquals(999, mapa.dms2Dbl(null), 0);
		assertEquals(999, mapa.dms2Dbl("cuarenta"), 0);
		assertEquals(999, mapa.dms2Dbl("40/1,30/1"), 0);
		assertEquals(999, mapa.dms2Dbl("40/1,30/1,0/1000,5/1"), 0);
	}
}
