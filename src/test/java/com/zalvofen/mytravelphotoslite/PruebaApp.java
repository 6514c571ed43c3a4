package com.zalvofen.mytravelphotoslite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base de las pruebas: arranca Principal, la pantalla de inicio, y abre las demas desde ella
 * como lo hace la aplicacion.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaApp {

	Principal principal;

	/**
	 * El escaner de medios del dispositivo: con targetSdk 22 el sistema le pasa el archivo de la
	 * camara antes de abrirla. Responde con la Uri del propio archivo, que la camara recibe.
	 */
	public static class EscanerMedios extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Bundle call(String metodo, String ruta, Bundle extras) {
			Bundle uri = new Bundle();
			// Returns the file Uri of the path passed in, under EXTRA_STREAM.
			uri.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(ruta)));
			return uri;
		}
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues valores) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues valores, String s, String[] a) { return 0; }
	}

	@Before
	public void abrirPrincipal() {
		// Registered before Principal is built, so it already answers when the camera is first
		// asked for.
		Robolectric.setupContentProvider(EscanerMedios.class, MediaStore.AUTHORITY);
		// setup() runs create, start and resume.
		principal = Robolectric.buildActivity(Principal.class).setup().get();
	}

	// Pulsa la vista idBoton y arranca la pantalla que pide, que ha de ser de la clase dada.
	<T extends Activity> T pulsar(Activity actividad, int idBoton, Class<T> clase) {
		actividad.findViewById(idBoton).performClick();
		return siguiente(actividad, clase);
	}

	// Arranca la ultima pantalla pedida por actividad.
	<T extends Activity> T siguiente(Activity actividad, Class<T> clase) {
		Intent intent = shadowOf(actividad).getNextStartedActivity();
		// Fails if the started screen is of another class.
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		// Built with the same intent so it gets the extras. esperar then runs posted work such as
		// spinner callbacks.
		T nueva = Robolectric.buildActivity(clase, intent).setup().get();
		esperar();
		return nueva;
	}

	static void esperar() {
		// Runs every task queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static BaseDatos bd() {
		// A new helper on each call, over the database the app uses.
		return new BaseDatos(RuntimeEnvironment.getApplication());
	}

	static String texto(Activity actividad, int id) {
		return texto(actividad.getWindow().getDecorView(), id);
	}

	static String texto(View vista, int id) {
		return ((TextView) vista.findViewById(id)).getText().toString();
	}

	static void escribir(Activity actividad, int id, String valor) {
		((TextView) actividad.findViewById(id)).setText(valor);
	}

	static String aviso() {
		return ShadowToast.getTextOfLatestToast();
	}

	static Location fijo(String proveedor, double lat, double lng, float precision, long hora) {
		Location loc = new Location(proveedor);
		loc.setLatitude(lat);
		loc.setLongitude(lng);
		loc.setAccuracy(precision);
		loc.setTime(hora);
		return loc;
	}

	// Hace llegar la posicion por su proveedor, como la daria el dispositivo.
	static void simular(Location loc) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The provider is enabled before the fix is sent. esperar then delivers the listener
		// callbacks.
		shadowOf(lm).setProviderEnabled(loc.getProvider(), true);
		shadowOf(lm).simulateLocation(loc);
		esperar();
	}

	// Guarda un viaje con solo su titulo, en euros.
	static void viaje(String titulo) {
		// Empty fields, zero budgets and a rate of 1.
		bd().insertarViaje(titulo, "", "", "", "", "", "", 0, 0, 0, 0, 0, "EUR", 1, "", "");
	}

	// Hace de aplicacion de camara: escribe la foto en el archivo pedido y vuelve con RESULT_OK.
	static File camara(NuevaFoto nueva) throws IOException {
		nueva.findViewById(R.id.botonFoto).performClick();
		// The photo screen must ask for ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT path.
		Intent pedido = shadowOf(nueva).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedido.getAction());
		// The file is written before the result is returned, as a real camera would.
		File foto = jpeg(new File(((Uri) pedido.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(nueva).receiveResult(pedido, Activity.RESULT_OK, null);
		return foto;
	}

	// Escribe en archivo una foto JPEG de 400x300, sin datos del GPS.
	static File jpeg(File archivo) throws IOException {
		// At factor 4 this image becomes 100x75.
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", archivo);
		return archivo;
	}

	// Hace una foto desde Principal y la graba en el primer viaje de la lista con su zona y comentario.
	NuevaFoto hacerFoto(String zona, String comentario) throws IOException {
		NuevaFoto nueva = pulsar(principal, R.id.botonFoto, NuevaFoto.class);
		camara(nueva);
		escribir(nueva, R.id.editTextZona, zona);
		escribir(nueva, R.id.editTextComentario, comentario);
		nueva.findViewById(R.id.botonGrabarFoto).performClick();
		return nueva;
	}

	// Abre la lista de viajes, pulsa la fila posicion y elige la opcion del menu (0 ver, 1 editar, 2 eliminar).
	MostrarViajes elegirViaje(int posicion, int opcion) {
		MostrarViajes lista = pulsar(principal, R.id.botonListaViajes, MostrarViajes.class);
		shadowOf((ListView) lista.findViewById(R.id.listViewMostrarViajes)).performItemClick(posicion);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// Checks that the trip menu opened, and not another dialog, before choosing.
		assertEquals(cadena(R.string.ver), shadowOf(menu).getItems()[0]);
		shadowOf(menu).clickOnItem(opcion);
		return lista;
	}

	static String cadena(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
