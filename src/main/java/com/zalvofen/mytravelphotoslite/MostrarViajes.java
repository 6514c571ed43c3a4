/*
 * Lists every trip from BaseDatos through ItemViajeAdapter and, on a tap, offers to view, edit or
 * delete that trip. View and edit open VerViaje or EditarViaje with the trip id under "idViaje",
 * and delete removes it through BaseDatos. Every choice then finishes this activity, and an empty
 * trip table closes it at once with a toast.
 */
package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class MostrarViajes extends Activity {

    //Cargar actividad
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mostrarviajes);
        cargarViajes();
    }

    //Cargar la lista de viajes.
    public void cargarViajes() {
        ListView lv; //Lista de viajes
        //Obtener referencia a la lista
        lv = (ListView) findViewById(R.id.listViewMostrarViajes);
        BaseDatos bd = new BaseDatos(getApplicationContext());

        // Contar la tablas
        long numeroTablas = bd.contarTablasViajes();

        // finish only schedules closing; the rest of the method still runs and sets the click
        // listener on the empty list.
        if (numeroTablas == 0) { //Comprobar la base de datos vacía. Volver si no hay datos.
            Toast aviso = Toast.makeText(this, R.string.base_datos_viajes_vacia, Toast.LENGTH_SHORT);
            aviso.show();
            finish();
        }
        else //Base de datos con datos
        {
        //Cargar un array con toda la información del viaje
        final ArrayList<Viaje> itemsViaje = bd.cargarListaViajes();
        ItemViajeAdapter adapter = new ItemViajeAdapter(MostrarViajes.this, itemsViaje);
        lv.setAdapter(adapter);
        }

        //Escuchador para controlar la selección
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long id) {
                // Array positions fix the actions below: 0 view, 1 edit, 2 delete. Reordering this
                // array changes which action each label triggers.
                String opc[] = {getString(R.string.ver),getString(R.string.editar),getString(R.string.eliminar)};
                // This is the row id the adapter reports for the tapped item, and every action
                // passes it on.
                final long idViaje =  id;

                //Menú emergente al pulsar
                AlertDialog opciones = new AlertDialog.Builder(MostrarViajes.this).setTitle("Opciones").setItems(opc, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int seleccionado) {
                        if (seleccionado == 0) {
                            Intent intent = new Intent(MostrarViajes.this, VerViaje.class);
                            intent.putExtra("idViaje", idViaje);
                            startActivity(intent);
                            // Finishing takes this list off the back stack, so returning from the
                            // opened screen does not come back to it.
                            finish();
                        }
                        // A separate if rather than an else; for position 0 both it and the
                        // else-if below fail, so only the view action runs.
                        if (seleccionado == 1) {
                            Intent intent = new Intent(MostrarViajes.this, EditarViaje.class);
                            intent.putExtra("idViaje", idViaje);
                            startActivity(intent);
                            finish();
                        }
                        else if (seleccionado == 2) {
                            BaseDatos bd = new BaseDatos(getApplicationContext());
                            bd.eliminarViaje(idViaje);
                            // After deleting, the activity closes instead of reloading the list.
                            finish();
                        }
                    }
                }).create();
                opciones.show();

            }
        });
    }
}
