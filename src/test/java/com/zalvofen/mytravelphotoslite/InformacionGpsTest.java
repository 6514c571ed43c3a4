/*
 * Checks the information screen's link to the full version and the GPS screens. EstadoGps shows
 * each new fix while in the foreground and ignores fixes while stopped. Gps decides from accuracy
 * and age whether a new fix replaces its best one.
 */
package com.zalvofen.mytravelphotoslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class InformacionGpsTest extends PruebaApp {

	@Test
	public void informacionAbreLaPaginaDeLaVersionCompleta() {
		Informacion info = pulsar(principal, R.id.botonImportante, Informacion.class);
		info.findViewById(R.id.infoWebDescarga).performClick();
		Intent web = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// The link is opened as a plain ACTION_VIEW intent carrying the store page address.
		assertEquals("https://play.google.com/store/apps/details?id=com.example.travellerplan", web.getDataString());
	}

	@Test
	public void estadoGpsMuestraLaMejorPosicionYCadaNueva() {
		simular(fijo(LocationManager.NETWORK_PROVIDER, 40.4168, -3.7038, 30, 1_700_000_000_000L));
		EstadoGps estado = pulsar(principal, R.id.botonEstadoGps, EstadoGps.class);
		assertEquals("40.4168", texto(estado, R.id.gpsLatitud));
		assertEquals("-3.7038", texto(estado, R.id.gpsLongitud));
		// Accuracy is a float, so 30 is shown as 30.0.
		assertEquals("30.0", texto(estado, R.id.gpsPrecision));
		assertEquals("network", texto(estado, R.id.gpsSistema));

		// A newer and more accurate GPS fix a minute later replaces the network one on screen.
		simular(fijo(LocationManager.GPS_PROVIDER, 41.3874, 2.1686, 5, 1_700_000_060_000L));
		assertEquals("41.3874", texto(estado, R.id.gpsLatitud));
		assertEquals("gps", texto(estado, R.id.gpsSistema));
		// The date follows the default locale and time zone, so the expected text is built the
		// same way.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(1_700_000_060_000L)),
				texto(estado, R.id.gpsFechaLocalizacion));
	}

	@Test
	public void enPausaNoRecibePosicionesHastaQueVuelve() {
		LocationManager lm = (LocationManager) principal.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// The screen is built directly instead of through Principal, so its lifecycle can be
		// paused and resumed by hand.
		ActivityController<EstadoGps> control = Robolectric.buildActivity(EstadoGps.class).setup();
		control.pause().stop();
		simular(fijo(LocationManager.GPS_PROVIDER, 41.3874, 2.1686, 5, 1_700_000_000_000L));
		// While stopped, the screen keeps the layout's placeholder text.
		assertEquals("Latitud: sin posición todavía", texto(control.get(), R.id.gpsLatitud));

		control.restart().start().resume();
		simular(fijo(LocationManager.GPS_PROVIDER, 40.4168, -3.7038, 5, 1_700_000_060_000L));
		assertEquals("40.4168", texto(control.get(), R.id.gpsLatitud));
	}

	@Test
	public void sinPosicionQuedaElTextoDelDiseno() {
		EstadoGps estado = pulsar(principal, R.id.botonEstadoGps, EstadoGps.class);
		assertEquals("Latitud: sin posición todavía", texto(estado, R.id.gpsLatitud));
	}

	@Test
	public void unaPosicionSeTomaSiEsMenosDelDobleDeImprecisaOMasDeDosMinutosNueva() {
		Gps gps = Robolectric.buildActivity(Gps.class).create().get();
		Location primera = fijo("gps", 1, 1, 10, 0);
		gps.actualizaMejorLocalizacion(primera);
		assertSame(primera, gps.getLoc());

		// Accuracy 19 is under double the current 10, so the fix is taken even though it is worse.
		Location algoPeor = fijo("gps", 2, 2, 19, 1000);
		gps.actualizaMejorLocalizacion(algoPeor);
		assertSame(algoPeor, gps.getLoc());

		// 38 is not under double 19, and 119000 ms after the current fix is not over two minutes,
		// so this fix is rejected.
		gps.actualizaMejorLocalizacion(fijo("gps", 3, 3, 38, 120_000));
		assertSame(algoPeor, gps.getLoc());

		// 121001 minus 1000 is 120001 ms, just over two minutes, so even a fix with accuracy 500
		// is taken.
		Location tardia = fijo("gps", 4, 4, 500, 121_001);
		gps.actualizaMejorLocalizacion(tardia);
		assertSame(tardia, gps.getLoc());

		// A null location leaves the best fix unchanged.
		gps.actualizaMejorLocalizacion(null);
		assertSame(tardia, gps.getLoc());
	}
}
