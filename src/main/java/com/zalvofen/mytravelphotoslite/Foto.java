/*
 * Plain holder for one photo: its id, path, zone, comment and the id of the trip it belongs to,
 * read and changed through getters and setters.
 */
package com.zalvofen.mytravelphotoslite;

public class Foto 
{
	private long id;
	private String foto;
	private String zona;
	private String comentario;
	private long idViaje;
	  
	Foto(long id, String foto, String zona, String comentario, long idViaje) 
	{
	    this.id = id;
	    this.foto = foto;
	    this.zona = zona;
	    this.comentario = comentario;
	    this.idViaje = idViaje;
	}
	
	/**
	 * The short form leaves zona and comentario null and idViaje at 0.
	 */
	Foto(long id, String foto)
	{
		this.id = id;
		this.foto = foto;
	}
	
	public void setId(long id)
	{
		this.id = id;
	}
	
	public void setFoto(String foto)
	{
		this.foto = foto;
	}
	
	public void setZona(String zona)
	{
		this.zona = zona;
	}
	
	public void setComentario(String comentario)
	{
		this.comentario = comentario;
	}
	
	public void setIdViaje(long idViaje)
	{
		this.idViaje = idViaje;
	}
	
	public long getId()
	{
		return id;
	}
	
	public String getFoto()
	{
		return foto;
	}
	
	public String getZona()
	{
		return zona;
	}
	
	public String getComentario()
	{
		return comentario;
	}
	
	public long getIdViaje()
	{
		return idViaje;
	}
}
