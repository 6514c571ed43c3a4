/*
 * Feeds a list view with one row per Viaje. Each row uses the listaviajes layout and shows the
 * title, country, city, start date and end date. Rows alternate between two background colours by
 * position.
 */
package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemViajeAdapter extends BaseAdapter 
{
	Activity activity;
	ArrayList<Viaje> itemsViaje;

	public ItemViajeAdapter(Activity activity, ArrayList<Viaje> items) 
	{
		this.activity = activity;
	    this.itemsViaje = items;
	}

	@Override
	public int getCount() 
	{
	     return itemsViaje.size();
	}

	@Override
	public Object getItem(int position) 
	{
	     return itemsViaje.get(position);
	}

	@Override
	public long getItemId(int posicion) 
	{
	     // Returns the trip's own id, so the id an item click reports is that trip id rather than
	     // the row position.
	     return itemsViaje.get(posicion).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
	     View vistaViaje = convertView;

	     // Only a missing row is inflated. A recycled one is refilled below, since every text is
	     // set on each call.
	     if (convertView == null) 
	     {
	         LayoutInflater infViaje = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	         vistaViaje = infViaje.inflate(R.layout.listaviajes, null);
	     }

	     Viaje itemViaje = itemsViaje.get(position);

	     // Asignar color a fila.
	     if (position%2 == 0) 
	     {
	        // Even positions use the first colour and odd ones the second, so position 3 gets the
	        // second.
	        vistaViaje.setBackgroundColor(Color.parseColor("#CCCCFF"));
	     } 
	     else 
	     {
	    	vistaViaje.setBackgroundColor(Color.parseColor("#CCFFCC"));
	     }

	     // Views are looked up inside this row itself, so each row shows only its own trip.
	     TextView titulo = (TextView) vistaViaje.findViewById(R.id.ListaViajeTitulo);
	     titulo.setText(itemViaje.getTitulo());
	            
	     TextView pais = (TextView) vistaViaje.findViewById(R.id.ListaViajePais);
	     pais.setText(itemViaje.getPais());
	     
	     TextView ciudad = (TextView) vistaViaje.findViewById(R.id.ListaViajeCiudad);
	     ciudad.setText(itemViaje.getCiudad());
	     
	     TextView fechaInicio = (TextView) vistaViaje.findViewById(R.id.ListaViajeFechaIn);
	     fechaInicio.setText(itemViaje.getFechaInicio());

	     TextView fechaFinal = (TextView) vistaViaje.findViewById(R.id.ListaViajeFechaFin);
	     fechaFinal.setText(itemViaje.getFechaFinal());
	     
	     return vistaViaje;
	}
}
