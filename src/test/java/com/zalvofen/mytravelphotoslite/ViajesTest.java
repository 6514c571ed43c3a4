/*
 * Robolectric tests for the trip screens: creating a trip from the NuevoViaje form, listing trips,
 * the empty-list warning, viewing a trip in VerViaje, editing it in EditarViaje and deleting it.
 * Each test seeds the database through bd(), mostly with viajeNuevaYork, then drives the
 * activities by clicking buttons and typing into fields. It then checks the stored Viaje or the
 * texts and heights of views. The first trip a test inserts is read back with id 1, and the second
 * with id 2.
 */
package com.zalvofen.mytravelphotoslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

public class ViajesTest extends PruebaApp {

	// Guarda un viaje a Nueva York con presupuesto de hotel, de comida y de viaje.
	static void viajeNuevaYork() {
		// Later tests rely on the argument order. The second amount, 1234.5, is read back as the
		// hotel budget, and the five amounts add up to the 2534.5 total. The last two zero amounts
		// are the transport and "varios" budgets, shown as hidden rows. "555 1234" is the hotel
		// phone, and the agency phone is empty.
		bd().insertarViaje("Nueva York", "EEUU", "", "01/05/2026", "10/05/2026", "", "Museos", 1000, 1234.5, 300, 0, 0, "USD", 1.1, "555 1234", "");
	}

	@Test
	public void nuevoViajeGuardaElFormularioYMuestraLaMonedaPersonal() {
		// With no personal data saved yet, the currency label falls back to "1 moneda personal".
		// Volver just closes the form.
		NuevoViaje sinDatos = pulsar(principal, R.id.botonConfigurarViaje, NuevoViaje.class);
		assertEquals("1 moneda personal", texto(sinDatos, R.id.textViewViajeMoneda));
		sinDatos.findViewById(R.id.botonViajeVolver).performClick();
		assertTrue(sinDatos.isFinishing());

		// Once personal data with EUR exists, the same label shows "1 EUR".
		bd().insertarPersonales("Ana", "", "", "", "", "", "", "EUR");
		NuevoViaje viaje = pulsar(principal, R.id.botonConfigurarViaje, NuevoViaje.class);
		assertEquals("1 EUR", texto(viaje, R.id.textViewViajeMoneda));
		escribir(viaje, R.id.editTextViajeTitulo, "Lisboa");
		escribir(viaje, R.id.editTextViajePais, "Portugal");
		escribir(viaje, R.id.editTextViajePresHotel, "250.5");
		// A lone "." is stored as 0, as the check on getPresViaje below shows.
		escribir(viaje, R.id.editTextViajePresViaje, ".");
		escribir(viaje, R.id.editTextViajeMoneda, "EUR");
		escribir(viaje, R.id.editTextViajeCambioMoneda, "1");
		escribir(viaje, R.id.editTextViajeTelfAgencia, "600100200");
		viaje.findViewById(R.id.botonViajeGuardar).performClick();

		assertTrue(viaje.isFinishing());
		Viaje guardado = bd().cargarViaje(1);
		assertEquals("Lisboa", guardado.getTitulo());
		assertEquals("Portugal", guardado.getPais());
		// The city field was left untouched, so it is stored as an empty string.
		assertEquals("", guardado.getCiudad());
		assertEquals(250.5, guardado.getPresHotel(), 0);
		assertEquals(0, guardado.getPresViaje(), 0);
		assertEquals("600100200", guardado.getTelfAgencia());
	}

	@Test
	public void listaMuestraCadaViaje() {
		viajeNuevaYork();
		// Roma is inserted second, so it sits at list position 1 with database id 2.
		bd().insertarViaje("Roma", "Italia", "Roma", "02/06/2026", "09/06/2026", "", "", 0, 0, 0, 0, 0, "EUR", 1, "", "");
		MostrarViajes lista = pulsar(principal, R.id.botonListaViajes, MostrarViajes.class);
		ListView lv = (ListView) lista.findViewById(R.id.listViewMostrarViajes);
		assertEquals(2, lv.getAdapter().getCount());
		// Passing null as the recycled view makes the adapter build the row from scratch.
		View fila = lv.getAdapter().getView(1, null, lv);
		assertEquals("Roma", texto(fila, R.id.ListaViajeTitulo));
		assertEquals("Italia", texto(fila, R.id.ListaViajePais));
		assertEquals("09/06/2026", texto(fila, R.id.ListaViajeFechaFin));
		// The adapter's item id is the trip's database id, not its list position.
		assertEquals(2, lv.getAdapter().getItemId(1));
	}

	@Test
	public void listaSinViajesAvisaYSeCierra() {
		MostrarViajes lista = pulsar(principal, R.id.botonListaViajes, MostrarViajes.class);
		// With an empty trip table, the list shows this warning and closes itself.
		assertEquals(cadena(R.string.base_datos_viajes_vacia), aviso());
		assertTrue(lista.isFinishing());
	}

	@Test
	public void verViajeMuestraLosDatosYOcultaLasFilasVacias() {
		bd().insertarPersonales("Ana", "", "", "", "", "", "", "EUR");
		viajeNuevaYork();
		// Across these tests, the second argument picks the action: 0 opens VerViaje, 1 opens
		// EditarViaje and 2 deletes the trip.
		MostrarViajes lista = elegirViaje(0, 0);
		VerViaje ver = siguiente(lista, VerViaje.class);

		assertEquals("Nueva York", texto(ver, R.id.verViajeTextoTitulo));
		assertEquals("1234.5", texto(ver, R.id.verViajePresHotel));
		// 1000 + 1234.5 + 300 + 0 + 0 = 2534.5.
		assertEquals("2534.5", texto(ver, R.id.verViajePresTotal));
		// Shows the personal currency, EUR, rather than the trip's own USD.
		assertEquals("EUR", texto(ver, R.id.verViajeMoneda6));
		assertEquals("Museos", texto(ver, R.id.verViajeComentarios));
		int[] ocultas = {R.id.verViajeTextoCiudad, R.id.verViajeSeparador1, R.id.verViajeTelefAgencia,
				R.id.verViajeAcompanantes, R.id.verViajeTextoAcompanantes, R.id.verViajePresTransporte,
				R.id.verViajeMoneda4, R.id.verViajeTituloVarios};
		// A hidden row is detected by a height of 0. Empty text fields and zero budget lines
		// collapse, while filled rows such as the country keep a positive height.
		for (int id : ocultas) {
			assertEquals(0, ver.findViewById(id).getHeight());
		}
		assertTrue(ver.findViewById(R.id.verViajeTextoPais).getHeight() > 0);
		assertTrue(ver.findViewById(R.id.verViajeTituloPresupuesto).getHeight() > 0);

		ver.findViewById(R.id.botonVerViajeVerFotos).performClick();
		Intent fotos = shadowOf(ver).getNextStartedActivity();
		assertEquals(MostrarFotosViajes.class.getName(), fotos.getComponent().getClassName());
		// The photo screen receives the trip's database id under "idViaje".
		assertEquals(1, fotos.getLongExtra("idViaje", 0));
	}

	@Test
	public void presupuestoACeroOcultaElBloqueEntero() {
		// All five budget amounts are 0, so the whole budget block collapses.
		bd().insertarViaje("Roma", "Italia", "Roma", "", "", "", "", 0, 0, 0, 0, 0, "EUR", 1, "", "");
		VerViaje ver = siguiente(elegirViaje(0, 0), VerViaje.class);
		assertEquals(0, ver.findViewById(R.id.verViajeTituloPresupuesto).getHeight());
		assertEquals(0, ver.findViewById(R.id.verViajePresTotal).getHeight());
		assertEquals(0, ver.findViewById(R.id.verViajeSeparador2).getHeight());
		// No personal data is saved in this test, so the label falls back to "moneda". trim drops
		// the surrounding spaces.
		assertEquals("moneda", texto(ver, R.id.verViajeMoneda1).trim());
	}

	@Test
	public void editarViajeRellenaElFormularioYGrabaCadaCampo() {
		bd().insertarPersonales("Ana", "", "", "", "", "", "", "EUR");
		viajeNuevaYork();
		EditarViaje editar = siguiente(elegirViaje(0, 1), EditarViaje.class);
		assertEquals("Nueva York", texto(editar, R.id.editTextEditarViajeTitulo));
		assertEquals("1234.5", texto(editar, R.id.editTextEditarViajePresHotel));
		// Zero budgets are prefilled as "0", not left empty.
		assertEquals("0", texto(editar, R.id.editTextEditarViajePresVarios));
		assertEquals("1.1", texto(editar, R.id.editTextEditarViajeCambioMoneda));
		assertEquals("1 EUR", texto(editar, R.id.textViewEditarViajeMoneda));

		escribir(editar, R.id.editTextEditarViajeCiudad, "Manhattan");
		escribir(editar, R.id.editTextEditarViajePresVarios, "80");
		// A lone "." is saved as 0 here too.
		escribir(editar, R.id.editTextEditarViajePresComida, ".");
		escribir(editar, R.id.editTextEditarViajeCambioMoneda, "1.2");
		editar.findViewById(R.id.botonEditarViajeGuardar).performClick();

		assertTrue(editar.isFinishing());
		Viaje viaje = bd().cargarViaje(1);
		// Fields that were not edited keep their stored values. The currency stays USD even though
		// the personal currency is EUR.
		assertEquals("Nueva York", viaje.getTitulo());
		assertEquals("Manhattan", viaje.getCiudad());
		assertEquals("01/05/2026", viaje.getFechaInicio());
		assertEquals("Museos", viaje.getComentarios());
		assertEquals(1234.5, viaje.getPresHotel(), 0);
		assertEquals(80, viaje.getPresVarios(), 0);
		assertEquals(0, viaje.getPresComida(), 0);
		assertEquals(1.2, viaje.getTipoCambio(), 0);
		assertEquals("USD", viaje.getMoneda());
		assertEquals("555 1234", viaje.getTelfHotel());
	}

	@Test
	public void eliminarQuitaElViaje() {
		viajeNuevaYork();
		bd().insertarViaje("Roma", "Italia", "Roma", "", "", "", "", 0, 0, 0, 0, 0, "EUR", 1, "", "");
		MostrarViajes lista = elegirViaje(1, 2);
		assertTrue(lista.isFinishing());
		// Deleting position 1 removes Roma, leaving only Nueva York.
		assertEquals(1, bd().contarTablasViajes());
		assertEquals("Nueva York", bd().cargarListaViajes().get(0).getTitulo());
	}
}
