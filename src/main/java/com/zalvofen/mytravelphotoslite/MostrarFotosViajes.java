package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Same photo list as MostrarFotos, but for one trip given by the "idViaje" extra, with the spinner
 * hidden.
 */
public class MostrarFotosViajes extends Activity {

    long idViaje;

        //Cargar actividad
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mostrarfotos);
        // The extra is required. getExtras() would be null if the activity were started without
        // it.
        idViaje = this.getIntent().getExtras().getLong("idViaje"); //Obtener idViaje desde mostrarviajes
        cargarFotos();
    }

    //Cargar la lista de fotos del viaje.
    public void cargarFotos() {
        ListView lv; //Lista de fotos
        // Obtenemos la referencia a la lista
        lv = (ListView) findViewById(R.id.listViewMostrarFotos);

        Spinner mostrarFotosSpinner = (Spinner) findViewById(R.id.mostrarFotosSpinner);
        mostrarFotosSpinner.setVisibility(View.GONE); //Esconder el spinner

        BaseDatos bd = new BaseDatos(getApplicationContext());
        long fotosViaje = bd.contarTablasFotosViaje(idViaje); //Número de fotos del viaje

        // finish() only ends the activity once onCreate returns. The listener below is still
        // attached.
        if (fotosViaje == 0) { //Comprobar la base de datos vacía. Volver si no hay datos.
            Toast aviso = Toast.makeText(this, R.string.base_datos_fotos_vacia, Toast.LENGTH_SHORT);
            aviso.show();
            finish();
        }
        else //Base de datos con datos
        {
            //Cargar un array con todas las fotos del viaje
            final ArrayList<Foto> itemsFoto = bd.cargarFotosViaje(idViaje);
            ItemFotoAdapter adapter = new ItemFotoAdapter(MostrarFotosViajes.this, itemsFoto);
            lv.setAdapter(adapter);
        }

        //Escuchador para controlar la selección
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long id) {
                String opc[] = {getString(R.string.editar),getString(R.string.eliminar)};
                // As in MostrarFotos, the adapter id is taken to be the photo's database id.
                final long idFoto =  id;

                //Menú emergente al pulsar
                AlertDialog opciones = new AlertDialog.Builder(MostrarFotosViajes.this).setTitle("Opciones").setItems(opc, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int seleccionado) {
                        if (seleccionado == 0) {
                            Intent intent = new Intent(MostrarFotosViajes.this, EditarFoto.class);
                            intent.putExtra("idFoto", idFoto);
                            startActivity(intent);
                            // Closing after each option means the deleted or edited photo shows
                            // correctly only when the screen is reopened.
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
