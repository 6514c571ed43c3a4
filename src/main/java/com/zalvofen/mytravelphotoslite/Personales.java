/*
 * Holds one row of personal data as plain strings plus its numeric id, with a getter and a setter
 * for each field. In the shown callers it comes from BaseDatos.cargarPersonales and is only read:
 * VerDatosInteres copies each string into a TextView and NuevoViaje reads the currency.
 */
package com.zalvofen.mytravelphotoslite;

public class Personales {

	
	private long idPersonales;
	private String nombre;
	private String telfPersonal;
	private String telfSeguro;
	private String pasaporte;
	private String pais;
	private String idioma;
	private String telfCasa;
	private String moneda;
	
	//Constructor de la clase Personales()
	
	Personales(long idPersonales, String nombre, String telfPersonal, String telfSeguro, String pasaporte, String pais, String idioma, String telfCasa, String moneda)
	{
		// Arguments are stored as given, with no null or empty checks; callers such as NuevoViaje
		// compare the currency against "" themselves.
		this.idPersonales = idPersonales;
		this.nombre = nombre;
		this.telfPersonal = telfPersonal;
		this.telfSeguro = telfSeguro;
		this.pasaporte = pasaporte;
		this.pais = pais;
		this.idioma = idioma;
		this.telfCasa = telfCasa;
		this.moneda = moneda;
	}
	
	//Métodos set y get
	
	public void setIdPersonales(long idPersonales)
	{
		this.idPersonales = idPersonales;
	}
	
	public long getIdPersonales()
	{
		return idPersonales;
	}
	
	public void setNombre(String nombre)
	{
		this.nombre = nombre;
	}
	
	public String getNombre()
	{
		return nombre;
	}
	
	public void setTelfPersonal(String telfPersonal)
	{
		this.telfPersonal = telfPersonal;
	}
	
	public String getTelfPersonal()
	{
		return telfPersonal;
    }
	
	public void setTelfSeguro(String telfSeguro)
	{
		this.telfSeguro = telfSeguro;
	}
	
	public String getTelfSeguro()
	{
		return telfSeguro;
    }
	
	public void setPasaporte(String pasaporte)
	{
		this.pasaporte = pasaporte;
	}
	
	public String getPasaporte()
	{
		return pasaporte;
    }
	
	public void setPais(String pais)
	{
		this.pais = pais;
	}
	
	public String getPais()
	{
		return pais;
    }
	
	public void setIdioma(String idioma)
	{
		this.idioma = idioma;
	}
	
	public String getIdioma()
	{
		return idioma;
    }
	
	public void setTelfCasa(String telfCasa)
	{
		this.telfCasa = telfCasa;
	}
	
	public String getTelfCasa()
	{
		return telfCasa;
    }
	
	public void setMoneda(String moneda)
	{
		this.moneda = moneda;
	}
	
	public String getMoneda()
	{
		return moneda;
    }
}
