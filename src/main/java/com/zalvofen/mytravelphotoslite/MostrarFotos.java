package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

public class MostrarFotos extends Activity {

    long idViaje;

    //Cargar actividad
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mostrarfotos);
        cargarFotos();
    }

    //Cargar la lista de viajes en un spinner.
    public void cargarFotos() {
        Spinner mostrarFotosSpinner = (Spinner) findViewById(R.id.mostrarFotosSpinner);
        BaseDatos bd = new BaseDatos(getApplicationContext()); //Acceder a la base de datos

        // Contar la tablas
        long numeroTablas = bd.contarTablasFotos();

        // finish() does not return from this method. It only closes the activity once onCreate is
        // done.
        if (numeroTablas == 0) { //Comprobar la base de datos vacía. Volver si no hay datos.
            Toast aviso = Toast.makeText(this, R.string.base_datos_fotos_vacia, Toast.LENGTH_SHORT);
            aviso.show();
            finish();
        }
        else //Base de datos con datos
        {
            // All trips are listed, including those with no photos. For those, selecting the trip
            // shows a notice and empties the list.
            Cursor c = bd.cargarNombresViajes(); //Cargar id y nombre de todos los viajes
            startManagingCursor(c); //La actividad lo cierra al terminar

            //Cargar cursor en adaptador
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
                    android.R.layout.simple_spinner_item, c,
                    new String[]{"nombreviaje"}, //Cargar sólo el nombre
                    new int[]{android.R.id.text1});
            //Establecer estilo a dropdown
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mostrarFotosSpinner.setAdapter(adapter);

            // OnItemSelectedListener
            mostrarFotosSpinner.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        // This also fires for the first trip as soon as the spinner is laid out.
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View
                                selectedItemView, int position, long id) {
                            BaseDatos bd = new BaseDatos(getApplicationContext());
                            // When the chosen trip has no photos, the list is emptied so no photo
                            // of the previous trip stays on it.
                            long fotosViaje = bd.contarTablasFotosViaje(id); //Número de fotos del viaje

                            if (fotosViaje == 0) {
                                avisoFotosVacia(); //Si no hay fotos del viaje avisar
                                ((ListView) findViewById(R.id.listViewMostrarFotos)).setAdapter(null);
                            }

                            else
                                cargarFotosViaje(id); //Cargar las fotos del viaje seleccionado
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {
                        }
                    }
            );
        }
    }

    //Avisar de fotos vacía
    public void avisoFotosVacia() {
        Toast aviso = Toast.makeText(this, R.string.base_datos_fotos_viaje_vacia, Toast.LENGTH_SHORT);
        aviso.show();
    }

    //Cargar fotos del viaje
    public void cargarFotosViaje(long idViaje) {
        // Obtenemos la referencia a la lista
        final ListView lv = (ListView) findViewById(R.id.listViewMostrarFotos);
        BaseDatos bd = new BaseDatos(getApplicationContext());
        //Cargar un array con todas las fotos de un viaje
        final ArrayList<Foto> itemsFoto = bd.cargarFotosViaje(idViaje);
        // itemsFoto is final so the click listener could reach it. The id in onItemClick comes
        // from the adapter.
        ItemFotoAdapter adapter = new ItemFotoAdapter(MostrarFotos.this, itemsFoto);

        //Escuchador para controlar la selección
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long id) {
                String opc[] = {getString(R.string.editar),getString(R.string.eliminar)};
                // The adapter's getItemId value is used as the photo's database id for editing and
                // deleting.
                final long idFoto =  id;

                //Menú emergente al pulsar
                AlertDialog opciones = new AlertDialog.Builder(MostrarFotos.this).setTitle("Opciones").setItems(opc, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int seleccionado) {
                        if (seleccionado == 0) {
                            Intent intent = new Intent(MostrarFotos.this, EditarFoto.class);
                            intent.putExtra("idFoto", idFoto);
                            startActivity(intent);
                            // The activity closes after each choice, so the list is not refreshed.
                            // It is rebuilt the next time it opens.
                            finish();
                        }
                        else if (seleccionado == 1) {
                            BaseDatos bd = new BaseDatos(getApplicationContext());
                            bd.eliminarFoto(idFoto);
                            finish();
                        }
                    }
                }).create();
                opciones.show();
            }
        });
    }
}
