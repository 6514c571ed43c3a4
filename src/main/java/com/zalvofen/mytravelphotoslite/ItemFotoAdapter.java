/*
 * Feeds a list view with one row per Foto in the given list. getView fills the listafotos layout
 * with a scaled picture, the zone and the comment, and alternates two background colours. Rows are
 * recycled, so every view in a row is set again on each call.
 */
package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemFotoAdapter extends BaseAdapter 
{
	protected Activity activity;
	protected ArrayList<Foto> itemsFoto;
	/**
	 * Passed to AjustesFoto.escalarBitmap with each photo path to build the list picture.
	 */
	private static final int SCALE_FACTOR_IMAGE_VIEW = 4;
	
    public ItemFotoAdapter(Activity activity, ArrayList<Foto> items) 
    {
    	this.activity = activity;
    	this.itemsFoto = items;
    }	
    
    @Override
    public int getCount() 
    {
       return itemsFoto.size();
    }

    @Override
    public Object getItem(int position) 
    {
       return itemsFoto .get(position);
    }

    @Override
    public long getItemId(int position) 
    {
       // The row id is the Foto's own id, not its position in the list.
       return itemsFoto.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
       View vista = convertView;

       // A recycled row is reused as it is. Only a new row is inflated, with no parent, so it is
       // not attached yet.
       if (convertView == null) 
       {
          LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          vista = inf.inflate(R.layout.listafotos, null);
       }

       Foto itemFoto = itemsFoto.get(position);

       // Asignar color a fila.
       if (position%2 == 0)
       {
          // Even positions get the first colour and odd ones the second, so rows 0 and 2 match
          // while row 1 differs. Setting the colour in both branches stops a recycled row from
          // keeping its old colour.
          vista.setBackgroundColor(Color.parseColor("#CCCCFF"));
       }
       else
       {
    	  vista.setBackgroundColor(Color.parseColor("#CCFFCC"));
       }
       
       // Pasar las fotos escaladas para que funcione correctamente.
       ImageView image = (ImageView) vista.findViewById(R.id.imageViewListaFotos);
       // Sin ruta de foto se pone la imagen vacía, para que una fila reutilizada no muestre la
       // foto anterior.
       if (itemFoto.getFoto() != null)   
       {
    	   Bitmap mostrarFoto = AjustesFoto.escalarBitmap(itemFoto.getFoto(), SCALE_FACTOR_IMAGE_VIEW);
    	   image.setImageBitmap(mostrarFoto);
       }
       else
       {
    	   image.setImageResource(R.drawable.foto_vacia);
       }
       
       TextView zona = (TextView) vista.findViewById(R.id.textViewZonaListaFotos);
       zona.setText(itemFoto.getZona());
       
       TextView comentario = (TextView) vista.findViewById(R.id.textViewComentarioListafotos);
       comentario.setText(itemFoto.getComentario());
       
       return vista;
    }
}
