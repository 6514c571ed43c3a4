/*
 * Exercises taking, listing, editing and deleting trip photos. Photos are taken through the
 * NuevaFoto screen with a simulated camera and saved with zone and comment; when a fix has
 * arrived, the GPS position is written into the JPEG. Each saved photo is then read back from the
 * database, the gallery list, the edit screen and a trip's own photo list. The photo screens list
 * trips newest first, so a new photo lands in the last trip inserted.
 */
package com.zalvofen.mytravelphotoslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class FotosTest extends PruebaApp {

	static Bitmap imagen(View vista, int id) {
		// Throws a ClassCastException when the view holds no bitmap, so it is only used where a
		// photo is expected.
		return ((BitmapDrawable) ((ImageView) vista.findViewById(id)).getDrawable()).getBitmap();
	}

	// Pulsa la fila posicion de la lista de fotos y elige la opcion del menu (0 editar, 1 eliminar).
	static void elegir(View pantalla, int posicion, int opcion) {
		// The item click opens the options menu as an AlertDialog, which is then the latest one
		// shown.
		shadowOf((ListView) pantalla.findViewById(R.id.listViewMostrarFotos)).performItemClick(posicion);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(opcion);
	}

	@Test
	public void hacerFotoLaMuestraYGrabarlaGuardaLaPosicionGps() throws Exception {
		viaje("Roma");
		viaje("Lisboa");
		// The fix is delivered before the photo screen opens; saving later reports GPS data
		// present and stores these coordinates in the JPEG.
		simular(fijo(LocationManager.GPS_PROVIDER, 38.7223, -9.1393, 5, 1_700_000_000_000L));
		NuevaFoto nueva = pulsar(principal, R.id.botonFoto, NuevaFoto.class);
		File foto = camara(nueva);
		assertTrue(foto.getPath().startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/MyTravelPhotos/"));
		// The test JPEG is 400 by 300, so a preview 100 pixels wide means it was decoded at a
		// quarter of its size.
		assertEquals(100, imagen(nueva.getWindow().getDecorView(), R.id.imageViewFoto).getWidth());

		escribir(nueva, R.id.editTextZona, "Alfama");
		escribir(nueva, R.id.editTextComentario, "Tranvía 28");
		nueva.findViewById(R.id.botonGrabarFoto).performClick();

		assertEquals(cadena(R.string.si_datos_gps), aviso());
		assertTrue(nueva.isFinishing());
		Foto guardada = bd().cargarFoto(1);
		assertEquals(foto.getAbsolutePath(), guardada.getFoto());
		assertEquals("Alfama", guardada.getZona());
		assertEquals("Tranvía 28", guardada.getComentario());
		// With Roma as id 1 and Lisboa as id 2, the trip chosen by default is the newer one.
		assertEquals(2, guardada.getIdViaje());
		float[] latLng = new float[2];
		// getLatLong returns true only when the file carries GPS tags, and it fills the array with
		// latitude and then longitude.
		assertTrue(new ExifInterface(foto.getPath()).getLatLong(latLng));
		assertEquals(38.7223, latLng[0], 0.0001);
		assertEquals(-9.1393, latLng[1], 0.0001);
	}

	@Test
	public void sinGpsAvisaYGrabaLaFotoSinPosicion() throws Exception {
		viaje("Roma");
		// No fix is simulated here, so saving warns but still stores the photo, with no
		// coordinates in its file.
		hacerFoto("Trastevere", "");
		assertEquals(cadena(R.string.no_datos_gps), aviso());
		assertEquals(1, bd().contarTablasFotosViaje(1));
		assertFalse(new ExifInterface(bd().cargarFoto(1).getFoto()).getLatLong(new float[2]));
	}

	@Test
	public void grabarSinFotoOTrasCancelarLaCamaraGuardaLaEntradaSinRuta() throws Exception {
		viaje("Roma");
		simular(fijo(LocationManager.GPS_PROVIDER, 41.9, 12.5, 5, 1_700_000_000_000L));
		NuevaFoto sinFoto = pulsar(principal, R.id.botonFoto, NuevaFoto.class);
		// Saving before any camera result still closes the screen and stores an entry with a null
		// path.
		sinFoto.findViewById(R.id.botonGrabarFoto).performClick();
		assertTrue(sinFoto.isFinishing());

		NuevaFoto cancelada = pulsar(principal, R.id.botonFoto, NuevaFoto.class);
		cancelada.findViewById(R.id.botonFoto).performClick();
		Intent pedido = shadowOf(cancelada).getNextStartedActivityForResult().intent;
		// After a cancelled camera, the file named in EXTRA_OUTPUT is absent and the saved entry
		// has no path.
		shadowOf(cancelada).receiveResult(pedido, Activity.RESULT_CANCELED, null);
		cancelada.findViewById(R.id.botonGrabarFoto).performClick();
		assertFalse(new File(((Uri) pedido.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).exists());
		assertNull(bd().cargarFoto(1).getFoto());
		assertNull(bd().cargarFoto(2).getFoto());
	}

	@Test
	public void laSextaFotoDeUnViajeSeRechaza() throws Exception {
		viaje("Roma");
		// Four rows put straight into the database plus one through the screen reach the limit of
		// five per trip.
		for (int i = 0; i < 4; i++) {
			bd().insertarFoto(null, "Zona " + i, "", 1);
		}
		assertTrue(hacerFoto("Quinta", "").isFinishing());
		NuevaFoto sexta = hacerFoto("Sexta", "");
		assertEquals(cadena(R.string.demasiadas_fotos), aviso());
		// The rejected screen stays open and the count stays at five.
		assertFalse(sexta.isFinishing());
		assertEquals(5, bd().contarTablasFotosViaje(1));
	}

	@Test
	public void sinViajesNoSeHacenFotos() {
		NuevaFoto nueva = pulsar(principal, R.id.botonFoto, NuevaFoto.class);
		assertEquals(cadena(R.string.base_datos_viajes_vacia_foto), aviso());
		assertTrue(nueva.isFinishing());
	}

	@Test
	public void galeriaMuestraLasFotosDelViajeElegido() throws Exception {
		viaje("Roma");
		viaje("Lisboa");
		hacerFoto("Alfama", "Miradouro");
		hacerFoto("Belém", "Torre");
		// An entry with no photo file for Lisboa, the trip the gallery opens on, makes three rows.
		bd().insertarFoto(null, "Sin foto", "", 2);
		MostrarFotos galeria = pulsar(principal, R.id.botonVerFoto, MostrarFotos.class);
		ListView lista = (ListView) galeria.findViewById(R.id.listViewMostrarFotos);
		assertEquals(3, lista.getAdapter().getCount());
		View fila = lista.getAdapter().getView(1, null, lista);
		assertEquals("Belém", texto(fila, R.id.textViewZonaListaFotos));
		assertEquals("Torre", texto(fila, R.id.textViewComentarioListafotos));
		assertEquals(100, imagen(fila, R.id.imageViewListaFotos).getWidth());
		// La fila reutilizada para la entrada sin foto no conserva la foto anterior.
		lista.getAdapter().getView(2, fila, lista);
		assertFalse(((ImageView) fila.findViewById(R.id.imageViewListaFotos)).getDrawable() instanceof BitmapDrawable);

		((Spinner) galeria.findViewById(R.id.mostrarFotosSpinner)).setSelection(1);
		// The spinner's selection callback runs through the main looper, so it has to run before
		// the toast for Roma's empty list is checked.
		esperar();
		assertEquals(cadena(R.string.base_datos_fotos_viaje_vacia), aviso());
	}

	@Test
	public void galeriaSinFotosAvisaYSeCierra() {
		viaje("Roma");
		MostrarFotos galeria = pulsar(principal, R.id.botonVerFoto, MostrarFotos.class);
		// A trip with no photos at all closes the gallery with its own warning, which differs from
		// the per-trip one.
		assertEquals(cadena(R.string.base_datos_fotos_vacia), aviso());
		assertTrue(galeria.isFinishing());
	}

	@Test
	public void editarFotoMuestraSusDatosYActualizaZonaComentarioYViaje() throws Exception {
		viaje("Roma");
		viaje("Lisboa");
		hacerFoto("Alfama", "Miradouro");
		MostrarFotos galeria = pulsar(principal, R.id.botonVerFoto, MostrarFotos.class);
		elegir(galeria.getWindow().getDecorView(), 0, 0);
		EditarFoto editar = siguiente(galeria, EditarFoto.class);
		Spinner viajes = (Spinner) editar.findViewById(R.id.spinnerEditarListaViajes);
		// The photo belongs to Lisboa, id 2, and spinner position 1 below is Roma, id 1.
		assertEquals(2, viajes.getSelectedItemId());
		assertEquals("Alfama", texto(editar, R.id.editTextEditarZona));
		assertEquals("Miradouro", texto(editar, R.id.editTextEditarComentario));
		assertEquals(100, imagen(editar.getWindow().getDecorView(), R.id.imageViewEditar).getWidth());

		escribir(editar, R.id.editTextEditarZona, "Baixa");
		escribir(editar, R.id.editTextEditarComentario, "Elevador");
		viajes.setSelection(1);
		editar.findViewById(R.id.botonEditarActualizar).performClick();

		assertTrue(editar.isFinishing());
		Foto foto = bd().cargarFoto(1);
		assertEquals("Baixa", foto.getZona());
		assertEquals("Elevador", foto.getComentario());
		assertEquals(1, foto.getIdViaje());
		// Updating moves the entry to the other trip but keeps its file.
		assertTrue(new File(foto.getFoto()).exists());
	}

	@Test
	public void eliminarFotoBorraLaFilaYElArchivo() throws Exception {
		viaje("Roma");
		hacerFoto("Foro", "");
		hacerFoto("Coliseo", "");
		File archivo = new File(bd().cargarFoto(2).getFoto());
		MostrarFotos galeria = pulsar(principal, R.id.botonVerFoto, MostrarFotos.class);
		// Row 1 is Coliseo, the second photo, and option 1 deletes it.
		elegir(galeria.getWindow().getDecorView(), 1, 1);

		assertTrue(galeria.isFinishing());
		// Deleting removes the JPEG as well as the row, and the gallery then closes.
		assertFalse(archivo.exists());
		ArrayList<Foto> quedan = bd().cargarListaFotos();
		assertEquals(1, quedan.size());
		assertEquals("Foro", quedan.get(0).getZona());
	}

	@Test
	public void lasFotosDeUnViajeSeVenDesdeElViaje() throws Exception {
		viaje("Roma");
		hacerFoto("Foro", "Ruinas");
		viaje("Lisboa");
		hacerFoto("Alfama", "");
		// Row 0 of the trip list is Roma, the first trip inserted, so its view shows only Foro.
		VerViaje ver = siguiente(elegirViaje(0, 0), VerViaje.class);
		MostrarFotosViajes fotos = pulsar(ver, R.id.botonVerViajeVerFotos, MostrarFotosViajes.class);
		// The per-trip screen uses the gallery layout with the trip spinner hidden, since its trip
		// is fixed.
		assertEquals(View.GONE, fotos.findViewById(R.id.mostrarFotosSpinner).getVisibility());
		ListView lista = (ListView) fotos.findViewById(R.id.listViewMostrarFotos);
		assertEquals(1, lista.getAdapter().getCount());
		assertEquals("Ruinas", texto(lista.getAdapter().getView(0, null, lista), R.id.textViewComentarioListafotos));

		elegir(fotos.getWindow().getDecorView(), 0, 1);
		assertTrue(fotos.isFinishing());
		assertEquals(0, bd().contarTablasFotosViaje(1));
		// Deleting from here removes only Roma's photo, and Lisboa's remains.
		assertEquals(1, bd().contarTablasFotos());
	}
}
