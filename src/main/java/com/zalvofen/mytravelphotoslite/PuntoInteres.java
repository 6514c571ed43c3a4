/*
 * Read-only holder for one saved point: its id, title, comment, two double coordinates and the id
 * of the trip it belongs to. Every field is set once in the package-private constructor, and only
 * getters are exposed.
 */
package com.zalvofen.mytravelphotoslite;

public class PuntoInteres {

	
	private long idPi;
	private String titulo;
	private String comentario;
	private double latitud;
	private double longitud;
	private long idViaje;
	
	//Constructor de la clase PuntoInteres()
	
	PuntoInteres(long idPi, String titulo, String comentario, double latitud, double longitud, long idViaje)
	{
		this.idPi = idPi;
		this.titulo = titulo;
		this.comentario = comentario;
		this.latitud = latitud;
		this.longitud = longitud;
		this.idViaje = idViaje;
	}
	

	
	public long getIdPi()
	{
		return idPi;
	}
	
	public String getTitulo()
	{
		return titulo;
	}
	
	public String getComentario()
	{
		return comentario;
	}
	
	
	public double getLatitud()
	{
		return latitud;
	}
	
	public double getLongitud()
	{
		return longitud;
	}
	
	public long getIdViaje()
	{
		return idViaje;
	}
	
}
