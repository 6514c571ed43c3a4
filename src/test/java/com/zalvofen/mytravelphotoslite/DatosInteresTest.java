/*
 * Covers the personal data screens. With no record, the viewer closes and opens the entry form,
 * whose save creates the single record. With a record, the viewer shows it, and its edit button
 * opens the same form filled in, whose save updates that record instead of adding one.
 */
package com.zalvofen.mytravelphotoslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DatosInteresTest extends PruebaApp {

	@Test
	public void sinDatosAbreElFormularioQueGrabaElRegistro() {
		VerDatosInteres ver = pulsar(principal, R.id.botonDatosInteres, VerDatosInteres.class);
		// With an empty table the viewer finishes itself and starts the form.
		assertTrue(ver.isFinishing());
		AnadirDatosInteres anadir = siguiente(ver, AnadirDatosInteres.class);
		assertEquals("", texto(anadir, R.id.editTextPersNombre));
		escribir(anadir, R.id.editTextPersNombre, "Ana Ruiz");
		escribir(anadir, R.id.editTextPersPasaporte, "XDA123456");
		escribir(anadir, R.id.editTextPersMoneda, "EUR");
		anadir.findViewById(R.id.botonPersGrabar).performClick();

		assertTrue(anadir.isFinishing());
		assertEquals(1, bd().contarTablaPersonales());
		Personales pers = bd().cargarPersonales();
		assertEquals("Ana Ruiz", pers.getNombre());
		assertEquals("XDA123456", pers.getPasaporte());
		// The language was left blank and is stored as an empty string.
		assertEquals("", pers.getIdioma());
		assertEquals("EUR", pers.getMoneda());
	}

	@Test
	public void conDatosLosMuestraYEditarActualizaElMismoRegistro() {
		// The arguments are, in order: name, personal phone, insurance phone, passport, country,
		// language, home phone and currency.
		bd().insertarPersonales("Ana Ruiz", "600111222", "900333444", "XDA123456", "España", "Español", "910555666", "EUR");
		VerDatosInteres ver = pulsar(principal, R.id.botonDatosInteres, VerDatosInteres.class);
		assertEquals("Ana Ruiz", texto(ver, R.id.verDatosNombre));
		assertEquals("900333444", texto(ver, R.id.verDatosTelfSeguroTexto));
		assertEquals("Español", texto(ver, R.id.verDatosIdiomaTexto));
		assertEquals("910555666", texto(ver, R.id.verDatosTelfCasaTexto));

		AnadirDatosInteres editar = pulsar(ver, R.id.verDatosBotonEditar, AnadirDatosInteres.class);
		assertEquals("600111222", texto(editar, R.id.editTextPersTelPers));
		assertEquals("EUR", texto(editar, R.id.editTextPersMoneda));
		escribir(editar, R.id.editTextPersMoneda, "GBP");
		editar.findViewById(R.id.botonPersGrabar).performClick();

		// There is still one row, because saving from the edit form overwrites it, and the
		// untouched name and country survive.
		assertEquals(1, bd().contarTablaPersonales());
		Personales pers = bd().cargarPersonales();
		assertEquals("GBP", pers.getMoneda());
		assertEquals("Ana Ruiz", pers.getNombre());
		assertEquals("España", pers.getPais());
	}
}
