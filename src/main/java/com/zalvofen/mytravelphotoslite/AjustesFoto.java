package com.zalvofen.mytravelphotoslite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utilidades de las fotos: nombre de archivo nuevo y lectura escalada de la imagen guardada.
 */
public class AjustesFoto
{
	// Lado mayor aproximado, en pixeles, de las miniaturas del mapa.
	private static final int LADO_MAPA = 64;
	private static final int LADO_MAPA_GRANDE = 192;
	// Ultimo instante usado, para que dos llamadas seguidas no den el mismo nombre.
	private static long ultimoInstante;

	// Nombre nuevo (sin ".jpg") a partir de la fecha y hora, distinto en cada llamada.
	public static synchronized String nombreFoto()
	{
		// Never lower than the last value plus one, so two calls in the same millisecond, or after
		// the clock goes back, still give names that differ in the millisecond field.
		ultimoInstante = Math.max(System.currentTimeMillis(), ultimoInstante + 1);
		// Locale.US keeps the digits ASCII whatever the device language.
		SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);
		return "IMG_" + formato.format(new Date(ultimoInstante));
	}

	// Lee la imagen de ruta reducida a 1/factor de su tamaño; null si no se puede leer.
	public static Bitmap escalarBitmap(String ruta, int factor)
	{
		BitmapFactory.Options opciones = new BitmapFactory.Options();
		// The decoder only uses powers of two here, so a factor of 62 decodes like 32.
		opciones.inSampleSize = factor;
		return BitmapFactory.decodeFile(ruta, opciones);
	}

	// Miniatura pequeña para el marcador de la foto en el mapa.
	public static Bitmap bitmapMapa(String ruta)
	{
		return miniatura(ruta, LADO_MAPA);
	}

	// Miniatura mayor para la ventana de informacion del marcador.
	public static Bitmap bitmapMapaGrande(String ruta)
	{
		return miniatura(ruta, LADO_MAPA_GRANDE);
	}

	// Escala la imagen para que su lado mayor quede cerca de lado.
	private static Bitmap miniatura(String ruta, int lado)
	{
		BitmapFactory.Options opciones = new BitmapFactory.Options();
		opciones.inJustDecodeBounds = true;
		// With inJustDecodeBounds this call only fills outWidth and outHeight; no pixels are
		// decoded.
		BitmapFactory.decodeFile(ruta, opciones);
		int mayor = Math.max(opciones.outWidth, opciones.outHeight);
		// For example, 4000x3000 with lado 64 gives 4000 / 64 = 62. Math.max keeps the factor at 1
		// when the image is smaller than lado or could not be read.
		return escalarBitmap(ruta, Math.max(1, mayor / lado));
	}
}
