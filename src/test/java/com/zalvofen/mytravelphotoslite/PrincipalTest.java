/*
 * Opens every screen from its button on the main screen, then checks that the main screen is still
 * registered for location updates.
 */
package com.zalvofen.mytravelphotoslite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import org.junit.Test;

public class PrincipalTest extends PruebaApp {

	@Test
	public void cadaBotonAbreSuPantallaYElGpsSigueActivo() {
		// A trip is stored so that the screens needing one open normally instead of warning and
		// closing.
		bd().insertarViaje("Roma", "Italia", "Roma", "", "", "", "", 0, 0, 0, 0, 0, "EUR", 1, "", "");
		int[] botones = {R.id.botonImportante, R.id.botonFoto, R.id.botonVerFoto, R.id.botonCambioMoneda,
				R.id.botonDatosInteres, R.id.botonConfigurarViaje, R.id.botonListaViajes, R.id.botonEstadoGps,
				R.id.botonAbrirMapa};
		Class<?>[] pantallas = {Informacion.class, NuevaFoto.class, MostrarFotos.class, CambioMoneda.class,
				VerDatosInteres.class, NuevoViaje.class, MostrarViajes.class, EstadoGps.class, Mapa.class};
		for (int i = 0; i < botones.length; i++) {
			// pulsar asserts that each button starts the screen at the same index of the second
			// array.
			pulsar(principal, botones[i], pantallas[i].asSubclass(Activity.class));
		}
		LocationManager lm = (LocationManager) principal.getSystemService(Context.LOCATION_SERVICE);
		assertTrue(shadowOf(lm).getLocationUpdateListeners().contains(principal));
	}
}
