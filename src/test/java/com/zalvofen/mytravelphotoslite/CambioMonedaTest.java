/*
 * Drives the currency exchange screen against a trip priced in US dollars at 1.1 per euro, with
 * euros as the personal currency. The tests convert in both directions and add or subtract a euro
 * amount from the budget picked in the account spinner. They also check the warnings for amounts
 * that hold no number, and that the screen closes when no trip exists.
 */
package com.zalvofen.mytravelphotoslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CambioMonedaTest extends PruebaApp {

	// Viaje en dolares a 1.1 por euro, con 200 de hotel, y euros como moneda personal.
	CambioMoneda abrir() {
		// The last argument sets the personal currency, which the screen shows as the origin
		// currency.
		bd().insertarPersonales("Ana", "", "", "", "", "", "", "EUR");
		// By the loop test below, the budgets here are PresViaje 1000, PresHotel 200, PresComida
		// 300, PresTransporte 50 and PresVarios 20.
		bd().insertarViaje("Nueva York", "EEUU", "", "", "", "", "", 1000, 200, 300, 50, 20, "USD", 1.1, "", "");
		return pulsar(principal, R.id.botonCambioMoneda, CambioMoneda.class);
	}

	static void cuenta(CambioMoneda cambio, int posicion) {
		((Spinner) cambio.findViewById(R.id.cambioMonedaSpinnerAnadir)).setSelection(posicion);
	}

	@Test
	public void cambiaEnLosDosSentidosYLoAnotaEnElPresupuesto() {
		CambioMoneda cambio = abrir();
		assertEquals("EUR", texto(cambio, R.id.textMonedaOrigen));
		assertEquals("USD", texto(cambio, R.id.textMonedaLocal));

		escribir(cambio, R.id.editTextMonedaOrigen, "100");
		cambio.findViewById(R.id.botonCambioOrLo).performClick();
		// 100 euros times 1.1 gives 110 dollars.
		assertEquals("110", texto(cambio, R.id.editTextMonedaLocal));

		escribir(cambio, R.id.editTextMonedaLocal2, "55");
		cambio.findViewById(R.id.botonCambioLoOr).performClick();
		// 55 dollars divided by 1.1 gives 50 euros, and the first row's fields are emptied by this
		// conversion.
		assertEquals("50", texto(cambio, R.id.editTextMonedaOrigen2));
		assertEquals("", texto(cambio, R.id.editTextMonedaOrigen));
		assertEquals("", texto(cambio, R.id.editTextMonedaLocal));

		cuenta(cambio, 1);
		cambio.findViewById(R.id.cambioMonedaBotonAnadir).performClick();
		assertEquals(cadena(R.string.gastos_actualizados), aviso());
		// Position 1 is the hotel budget: 200 plus the 50 euros in the second row gives 250, with
		// no conversion applied.
		assertEquals(250, bd().cargarViaje(1).getPresHotel(), 0);
		assertEquals("", texto(cambio, R.id.editTextMonedaOrigen2));

		escribir(cambio, R.id.editTextMonedaOrigen, "100");
		cambio.findViewById(R.id.cambioMonedaBotonRestar).performClick();
		// The first row's 100 euros now come off the hotel budget, so 250 minus 100 is 150, and
		// food stays at 300.
		assertEquals(150, bd().cargarViaje(1).getPresHotel(), 0);
		assertEquals(300, bd().cargarViaje(1).getPresComida(), 0);
	}

	@Test
	public void cambioSinImporteAvisa() {
		CambioMoneda cambio = abrir();
		// A lone dot is text the field accepts but no number, so each direction warns instead of
		// converting.
		escribir(cambio, R.id.editTextMonedaOrigen, ".");
		cambio.findViewById(R.id.botonCambioOrLo).performClick();
		assertEquals(cadena(R.string.datos_cambio_vacios), aviso());
		// Clearing the toasts makes the next assertion see only the warning from the reverse
		// direction.
		ShadowToast.reset();
		cambio.findViewById(R.id.botonCambioLoOr).performClick();
		assertEquals(cadena(R.string.datos_cambio_vacios), aviso());
	}

	@Test
	public void anadirORestarSinImporteAvisaYNoCambiaNada() {
		CambioMoneda cambio = abrir();
		escribir(cambio, R.id.editTextMonedaOrigen2, ".");
		cambio.findViewById(R.id.cambioMonedaBotonAnadir).performClick();
		assertEquals(cadena(R.string.error_gastos), aviso());
		cambio.findViewById(R.id.cambioMonedaBotonRestar).performClick();
		assertEquals(cadena(R.string.error_gastos), aviso());
		assertEquals(300, bd().cargarViaje(1).getPresComida(), 0);
	}

	@Test
	public void cadaCuentaDeLaListaAnotaEnSuPresupuesto() {
		CambioMoneda cambio = abrir();
		// Position n adds n plus 1 euros, so each budget ending one to five above its start shows
		// which budget each spinner position updates.
		for (int posicion = 0; posicion < 5; posicion++) {
			cuenta(cambio, posicion);
			escribir(cambio, R.id.editTextMonedaOrigen, String.valueOf(posicion + 1));
			cambio.findViewById(R.id.cambioMonedaBotonAnadir).performClick();
		}
		Viaje viaje = bd().cargarViaje(1);
		assertEquals(301, viaje.getPresComida(), 0);
		assertEquals(202, viaje.getPresHotel(), 0);
		assertEquals(53, viaje.getPresTransporte(), 0);
		assertEquals(24, viaje.getPresVarios(), 0);
		assertEquals(1005, viaje.getPresViaje(), 0);
	}

	@Test
	public void sinViajesAvisaYSeCierra() {
		CambioMoneda cambio = pulsar(principal, R.id.botonCambioMoneda, CambioMoneda.class);
		assertEquals(cadena(R.string.base_datos_viajes_vacia_moneda), aviso());
		assertTrue(cambio.isFinishing());
	}
}
