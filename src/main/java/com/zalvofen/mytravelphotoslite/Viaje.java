/*
 * Holds one trip's data in memory: text details, five budget amounts, a moneda string and a
 * tipoCambio value, each with a getter and a setter. VerViaje reads the text fields and budget
 * amounts of the object that BaseDatos.cargarViaje returns. A two-argument constructor exists for
 * cases that need only id and title.
 */
package com.zalvofen.mytravelphotoslite;

public class Viaje {
	
	private long id;
	
	private String titulo, pais, ciudad, fechaInicio, fechaFinal,
					acompanantes, comentarios, moneda, telfHotel, telfAgencia;
					
	/**
	 * Budget amounts are boxed Doubles, so they can hold null. VerViaje unboxes the five pres
	 * values to sum them and compare them with zero.
	 */
	private Double presViaje, presHotel, presComida, presTransporte,
					presVarios, tipoCambio;
					
	
	/**
	 * Argument order differs from field declaration order: moneda and tipoCambio come after the
	 * five budget amounts, and the two phone numbers come last. Callers must match this signature
	 * position by position, since most arguments share the types String or Double.
	 */
	Viaje(long idViaje, String titulo, String pais, String ciudad, String fechaInicio,
		String fechaFinal, String acompanantes, String comentarios, Double presViaje,
		Double presHotel, Double presComida, Double presTransporte, Double presVarios,
		String moneda, Double tipoCambio, String telfHotel, String telfAgencia){
		
		this.id = idViaje;
		this.titulo = titulo;
		this.pais = pais;
		this.ciudad = ciudad;
		this.fechaInicio = fechaInicio;
		this.fechaFinal = fechaFinal;
		this.acompanantes = acompanantes;
		this.comentarios = comentarios;
		this.presViaje = presViaje;
		this.presHotel = presHotel;
		this.presComida = presComida;
		this.presTransporte = presTransporte;
		this.presVarios = presVarios;
		this.moneda = moneda;
		this.tipoCambio = tipoCambio;
		this.telfHotel = telfHotel;
		this.telfAgencia = telfAgencia;
	}
	
	/**
	 * Sets only id and title. Every other field keeps Java's default of null, so objects built
	 * here carry just enough to identify and label a trip.
	 */
	Viaje(long idViaje, String titulo){
		
		this.id = idViaje;
		this.titulo = titulo;
		
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getCiudad() {
		return ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public String getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(String fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public String getFechaFinal() {
		return fechaFinal;
	}

	public void setFechaFinal(String fechaFinal) {
		this.fechaFinal = fechaFinal;
	}

	public String getAcompanantes() {
		return acompanantes;
	}

	public void setAcompanantes(String acompanantes) {
		this.acompanantes = acompanantes;
	}

	public String getComentarios() {
		return comentarios;
	}

	public void setComentarios(String comentarios) {
		this.comentarios = comentarios;
	}

	/**
	 * Returns the stored value unchanged, with no zero default, so a trip built with the short
	 * constructor returns null.
	 */
	public Double getPresViaje() {
		return presViaje;
	}

	public void setPresViaje(Double presViaje) {
		this.presViaje = presViaje;
	}

	public Double getPresHotel() {
		return presHotel;
	}
	
	public void setPresHotel(Double presHotel) {
		this.presHotel = presHotel;
	}

	public Double getPresComida() {
		return presComida;
	}

	public void setPresComida(Double presComida) {
		this.presComida = presComida;
	}

	public Double getPresTransporte() {
		return presTransporte;
	}

	public void setPresTransporte(Double presTransporte) {
		this.presTransporte = presTransporte;
	}

	public Double getPresVarios() {
		return presVarios;
	}

	public void setPresVarios(Double presVarios) {
		this.presVarios = presVarios;
	}

	public String getMoneda() {
		return moneda;
	}

	public void setMoneda(String moneda) {
		this.moneda = moneda;
	}

	/**
	 * tipoCambio is only stored and returned here; nothing in this class combines it with the
	 * budget amounts.
	 */
	public Double getTipoCambio() {
		return tipoCambio;
	}

	public void setTipoCambio(Double tipoCambio) {
		this.tipoCambio = tipoCambio;
	}

	public String getTelfHotel() {
		return telfHotel;
	}

	public void setTelfHotel(String telfHotel) {
		this.telfHotel = telfHotel;
	}

	public String getTelfAgencia() {
		return telfAgencia;
	}

	public void setTelfAgencia(String telfAgencia) {
		this.telfAgencia = telfAgencia;
	}
	
}
