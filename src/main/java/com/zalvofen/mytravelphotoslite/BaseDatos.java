package com.zalvofen.mytravelphotoslite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.util.ArrayList;

/**
 * Gestiona la base de datos para las operaciones de consulta, inserción,
 * borrado y modificación de datos
 *
 */
public class BaseDatos extends SQLiteOpenHelper {

    // Información de la base de datos
    private static final String NOMBRE_BASEDATOS = "BDFotos.db"; //Nombre de la base de datos
    /**
     * SQLiteOpenHelper compares this number with the one stored in the database file. Raising it
     * runs onUpgrade on existing installs and does not run onCreate again, so new tables or
     * columns have to be created there as well.
     */
    private static final int VERSION_BASEDATOS = 2; //La versión de la base de datos, si se cambia, se actualizará la base de datos ejecutando on Upgrade

    //Tablas de la base de datos
    private static final String TABLA_FOTOS = "CREATE TABLE fotos(idFoto INTEGER PRIMARY KEY AUTOINCREMENT, foto TEXT, zona TEXT, comentario TEXT, idViaje INTEGER)";
    private static final String TABLA_VIAJE = "CREATE TABLE viajes(idViaje INTEGER PRIMARY KEY AUTOINCREMENT, nombreviaje TEXT, pais TEXT, ciudad TEXT, fechainicio TEXT, fechafinal TEXT, acompanantes TEXT, comentarios TEXT, presviaje REAL, preshotel REAL, prescomida REAL, prestransporte REAL, presvarios REAL, nombremoneda TEXT, tipocambio REAL, telhotel TEXT, telagencia TEXT)";
    private static final String TABLA_PERSONALES = "CREATE TABLE personales(idPersonales INTEGER PRIMARY KEY AUTOINCREMENT, nombre TEXT, telfpersonal TEXT, telfseguro TEXT, pasaporte TEXT,pais TEXT, idioma TEXT, telfcasa TEXT, moneda TEXT)";
    private static final String TABLA_PUNTOS_INTERES = "CREATE TABLE pi(idPi INTEGER PRIMARY KEY AUTOINCREMENT, titulo TEXT, comentario TEXT, latitud REAL, longitud REAL, idViaje INTEGER)";

    public BaseDatos(Context context) {
        // Passing a null CursorFactory makes the helper use the default cursors. The database file
        // is only opened or created on the first getWritableDatabase call, not in this
        // constructor.
        super(context, NOMBRE_BASEDATOS, null, VERSION_BASEDATOS);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only once, when the file does not exist yet. All four tables are created
        // here, and the create statements must stay in step with the column lists used by the
        // queries below.
        db.execSQL(TABLA_FOTOS);
        db.execSQL(TABLA_VIAJE);
        db.execSQL(TABLA_PERSONALES);
        db.execSQL(TABLA_PUNTOS_INTERES);
    }

    /**
     * This runs when VERSION_BASEDATOS is greater than the stored version. As written, the
     * existing tables keep their old schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * INSTRUCCIONES PARA LA TABLA FOTOS
     */
    /**
     * Inserta los datos de una foto en la base de datos
     *
     * @param foto       es la ruta del archivo de la imagen
     * @param zona       es la zona donde se tomó la foto
     * @param comentario es el comentario que tiene la imagen
     * @param idViaje    es el identificador del viaje donde se realizo esta imagen
     */
    public void insertarFoto(String foto, String zona, String comentario, long idViaje) {
        // getWritableDatabase throws if the database cannot be opened rather than returning null,
        // so the rest of the method runs whenever it returns.
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            ContentValues valores = new ContentValues();
            valores.put("foto", foto);
            valores.put("zona", zona);
            valores.put("comentario", comentario);
            valores.put("idViaje", idViaje);
            // insert returns the new row id, or -1 on failure, and that value is discarded here.
            // The database assigns idFoto itself because of AUTOINCREMENT.
            db.insert("fotos", null, valores);
            db.close();
        }
    }

    /**
     * Actualiza los datos de una foto seleccionada con los valores pasados por parametro
     *
     * @param idFoto     es el identificador de la imagen que vamos a actualizar
     * @param foto       es la ruta del archivo de la imagen, puede ser la misma que la original
     * @param zona       es la zona donde se realizo la foto, a la cual hay que cambiarsela
     * @param comentario es el comentario de la foto nuevo
     * @param idViaje    es el identificador del viaje al que pertenece la foto
     */
    public void modificarFoto(long idFoto, String foto, String zona, String comentario, long idViaje) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues valores = new ContentValues();
        // idFoto is written with the same value that the WHERE clause selects on, so the row keeps
        // its key.
        valores.put("idFoto", idFoto);
        valores.put("foto", foto);
        valores.put("zona", zona);
        valores.put("comentario", comentario);
        valores.put("idViaje", idViaje);
        // The id is concatenated as a long, so it cannot carry quotes or other SQL text. An id
        // with no matching row updates zero rows without any error.
        db.update("fotos", valores, "idFoto=" + idFoto, null);
        db.close();
    }

    /**
     * Elimina de la base de datos la foto que coincida con el identificador pasado por parametro
     *
     * @param id es el identificador de la foto de la cual queremos eliminar el registro
     */
    public void eliminarFoto(long id) {
        SQLiteDatabase db = getWritableDatabase();
        //se recupera la foto para poder despues eliminarla del directorio de imagenes
        String recuperarFoto[] = {"idFoto", "foto", "zona", "comentario", "idViaje"};
        Cursor c = db.query("fotos", recuperarFoto, "idFoto=" + id, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
        }
        // This reads column positions 0 to 4 in the order of recuperarFoto, so that array and the
        // Foto constructor must keep the same order. It expects the row to exist: if the query is
        // empty, moveToFirst returns false and reading from the cursor throws.
        Foto foto = new Foto(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getLong(4));
        c.close();
        //si el registro tiene ruta de foto, se elimina el archivo
        if (foto.getFoto() != null) {
            String ruta = foto.getFoto();
            File file = new File(ruta);
            // File.delete returns false instead of throwing when the file is already gone, so the
            // row is deleted either way.
            file.delete();
        }
        //se elimina el registro de la fotografia
        db.delete("fotos", "idFoto=" + id, null);
        db.close();
    }

    /**
     * Recupera una foto de la base de datos
     *
     * @param idFoto es el identificador de la foto que queremos recuperar
     * @return un objeto Foto con los datos recuperados
     */
    public Foto cargarFoto(long idFoto) {
        // Every read goes through the writable database. The helper keeps one shared connection,
        // and close shuts it for every user of this helper.
        SQLiteDatabase db = getWritableDatabase();
        String valoresRecuperar[] = {"idFoto", "foto", "zona", "comentario", "idViaje"};
        Cursor c = db.query("fotos", valoresRecuperar, "idFoto=" + idFoto, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
        }
        Foto crearFoto = new Foto(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getLong(4));
        db.close();
        // The cursor is closed after the database. The Foto object already holds copies of the
        // values, so it stays usable.
        c.close();
        return crearFoto;
    }

    /**
     * Crea una lista de objetos FOTO con los datos de todas las fotografias que hay en la base de
     * datos.
     *
     * @return una lista de todas las fotografias existentes en la base de datos
     */
    public ArrayList<Foto> cargarListaFotos() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<Foto> listaFotos = new ArrayList<Foto>();
        //se crea el cursor que recorrera las filas y se mueve al primer elemento
        String valoresRecuperar[] = {"idFoto", "foto", "zona", "comentario", "idViaje"};
        // Results are ordered by zona. Rows with a null zona sort first in SQLite.
        Cursor c = db.query("fotos", valoresRecuperar, null, null, null, null, "zona");
        // The do-while reads one row before checking whether a row exists. The table needs at
        // least one photo, otherwise getLong throws on the empty cursor, so callers can check
        // contarTablasFotos first.
        c.moveToFirst();
        do {
            //se crea un objeto foto y se añade dentro el resgistro
            Foto cargarFoto = new Foto(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getLong(4));
            listaFotos.add(cargarFoto);
        } while (c.moveToNext()); //sigue el cursor mientras tenga registro
        db.close();
        c.close();
        return listaFotos;
    }

    /**
     * Carga una lista de las fotos relacionadas con el identificador de viaje pasado por parametro
     * funciona de igual manera al metodo cargarListaFotos unicamente recuperando los registros con esa condición
     *
     * @param idViaje es el identificador del viaje del cual queremos recuperar la lista de fotos
     * @return devuelve una lista de todas las fotografias del viaje buscado
     */
    public ArrayList<Foto> cargarFotosViaje(long idViaje) {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<Foto> listaFotos = new ArrayList<>();
        String valoresRecuperar[] = {"idFoto", "foto", "zona", "comentario", "idViaje"};
        Cursor c = db.query("fotos", valoresRecuperar, "idViaje=" + idViaje, null, null, null, null);
        // It expects the trip to have at least one photo, and contarTablasFotosViaje gives that
        // count for the same idViaje.
        c.moveToFirst();
        do {
            Foto cargarFoto = new Foto(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getLong(4));
            listaFotos.add(cargarFoto);
        } while (c.moveToNext());
        db.close();
        c.close();
        return listaFotos;
    }

    /**
     * Se cargaran en una lista todas aquellas fotografias que coincidan con la zona que se pasa por
     * parametro
     *
     * @param zona la zona del mundo donde se hizo la fotografia de la cual nos hemos realizado la busqueda
     * @return una lista con todas las fotografias que concuerden con la zona
     */
    public ArrayList<Foto> cargarFotosZona(String zona) {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<Foto> listaFotos = new ArrayList<Foto>();
        String valoresRecuperar[] = {"idFoto", "foto", "zona", "comentario", "idViaje"};
        // zona is bound as an argument, so any text, including quotes, is matched literally. A
        // null zona would match no rows with "=", because in SQL comparing to null is never true.
        Cursor c = db.query("fotos", valoresRecuperar, "zona=?", new String[]{zona}, null, null, null);
        c.moveToFirst();
        do {
            Foto cargarFoto = new Foto(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getLong(4));
            listaFotos.add(cargarFoto);
        } while (c.moveToNext());
        db.close();
        c.close();
        return listaFotos;
    }

    /**
     * Se cuentan los registros que hay en la tabla de fotos
     *
     * @return devuelve el numero de registros que hay en la tabla
     */
    public long contarTablasFotos() {
        SQLiteDatabase db = getWritableDatabase();
        // COUNT(*) always returns exactly one row, so simpleQueryForLong does not throw on an
        // empty table and returns 0.
        SQLiteStatement s = db.compileStatement("SELECT COUNT(*) FROM fotos");
        long numeroFilas = s.simpleQueryForLong();
        db.close();
        return numeroFilas;
    }

    /**
     * Counts the photos that belong to one trip. It returns 0 for a trip with no photos or an id
     * that does not exist.
     */
    public long contarTablasFotosViaje(long idViaje) {
        SQLiteDatabase db = getWritableDatabase();
        // The filter matches the one used by cargarFotosViaje, so a result of 0 means that method
        // has no row to read.
        SQLiteStatement s = db.compileStatement("SELECT COUNT(*) FROM fotos WHERE idViaje="+idViaje);
        long numeroFilas = s.simpleQueryForLong();
        db.close();
        return numeroFilas;
    }


    /**
     * INSTRUCCIONES PARA LA TABLA VIAJES
     */
    /**
     * Inserta un viaje en la base de datos
     *
     * @param nombreViaje     es el nombre del viaje
     * @param pais            es el pais al que viajamos
     * @param ciudad          es la ciudad a la que viajamos
     * @param fechaInicio     es la fecha de inicio del viaje
     * @param fechaFinal      es la fecha final del viaje
     * @param acompanantes    son las personas que van en el viaje con nosotros
     * @param comentarios     son los comentarios generales del viaje
     * @param presViaje       es el importe del presupuesto del viaje
     * @param presHotel       es el importe del presupuesto del hotel
     * @param presComida      es el importe del presupuesto de comidas
     * @param presTransporte  es el importe del presupuesto para el transporte
     * @param presVarios      es el importe del presupuesto para gastos varios
     * @param nombreMoneda    es el nombre de la moneda que se va a utilizar en el viaje
     * @param tipoCambio      es el valor del cambio para el importe del viaje
     * @param telefonoHotel   es el teléfono de contacto del hotel
     * @param telefonoAgencia es el teléfono de contacto de la agencia de viajes
     */
    public void insertarViaje(String nombreViaje, String pais, String ciudad, String fechaInicio, String fechaFinal, String acompanantes, String comentarios, double presViaje, double presHotel, double presComida, double presTransporte, double presVarios, String nombreMoneda, double tipoCambio, String telefonoHotel, String telefonoAgencia) {
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            ContentValues valores = new ContentValues();
            valores.put("nombreviaje", nombreViaje);
            valores.put("pais", pais);
            valores.put("ciudad", ciudad);
            valores.put("fechainicio", fechaInicio);
            valores.put("fechafinal", fechaFinal);
            valores.put("acompanantes", acompanantes);
            valores.put("comentarios", comentarios);
            valores.put("presviaje", presViaje);
            valores.put("preshotel", presHotel);
            valores.put("prescomida", presComida);
            valores.put("prestransporte", presTransporte);
            valores.put("presvarios", presVarios);
            valores.put("nombremoneda", nombreMoneda);
            valores.put("tipocambio", tipoCambio);
            valores.put("telhotel", telefonoHotel);
            valores.put("telagencia", telefonoAgencia);
            // The new idViaje is assigned by AUTOINCREMENT and is never reused, even after a trip
            // is deleted.
            db.insert("viajes", null, valores);
            db.close();
        }
    }

    /**
     * Se crea una lista de todos los viajes registrados
     *
     * @return una lista con todos los viajes
     */
    public ArrayList<Viaje> cargarListaViajes() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<Viaje> listaViajes = new ArrayList<Viaje>();
        //se crea el cursor
        String valoresRecuperar[] = {"idViaje", "nombreviaje", "pais", "ciudad", "fechainicio", "fechafinal", "acompanantes", "comentarios", "presviaje", "preshotel", "prescomida", "prestransporte", "presvarios", "nombremoneda", "tipocambio", "telhotel", "telagencia"};
        Cursor c = db.query("viajes", valoresRecuperar, null, null, null, null, null);
        // It needs at least one stored trip, which contarTablasViajes can confirm beforehand.
        c.moveToFirst();
        do {
            // The positions 0 to 16 follow valoresRecuperar: the five budget amounts are at 8 to
            // 12 and tipocambio is at 14. Adding a column means updating the array, the indices
            // and the Viaje constructor together.
            Viaje cargarViaje = new Viaje(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getDouble(8), c.getDouble(9), c.getDouble(10), c.getDouble(11), c.getDouble(12), c.getString(13), c.getDouble(14), c.getString(15), c.getString(16));
            listaViajes.add(cargarViaje);
        } while (c.moveToNext());
        db.close();
        c.close();
        return listaViajes;
    }

    /**
     * Se carga un viaje concreto según el identificador que se le pase por parametro.
     *
     * @param idViaje es el identificador del viaje buscado
     * @return un objeto viaje que coincide con el identificador pasado por parametro
     */
    public Viaje cargarViaje(long idViaje) {
        SQLiteDatabase db = getWritableDatabase();
        //se crea el cursor
        String valoresRecuperar[] = {"idViaje", "nombreviaje", "pais", "ciudad", "fechainicio", "fechafinal", "acompanantes", "comentarios", "presviaje", "preshotel", "prescomida", "prestransporte", "presvarios", "nombremoneda", "tipocambio", "telhotel", "telagencia"};
        Cursor c = db.query("viajes", valoresRecuperar, "idViaje=" + idViaje, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
        }
        // It expects an existing idViaje. If none matches, the cursor is empty and reading from it
        // throws.
        Viaje crearViaje = new Viaje(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getDouble(8), c.getDouble(9), c.getDouble(10), c.getDouble(11), c.getDouble(12), c.getString(13), c.getDouble(14), c.getString(15), c.getString(16));
        db.close();
        c.close();
        return crearViaje;
    }

    /**
     * Se elimina el viaje cuyo identificador se pasa por parametro
     *
     * @param id es el identificador del viaje que se quiere eliminar de la base de datos
     */
    public void eliminarViaje(long id) {
        SQLiteDatabase db = getWritableDatabase();
        // Only the trip row is removed. Photos and points of interest with this idViaje remain and
        // keep the old id.
        db.delete("viajes", "idViaje=" + id, null);
        db.close();
    }

    /**
     * Se modifica un viaje con los datos que se le pasen por parametro.
     *
     * @param id              es el id del viaje que se desea modificar
     * @param nombreViaje     es el nuevo nombre que se le ha puesto al viaje
     * @param pais            es el nuevo pais al que se va viajar
     * @param ciudad          es la nueva ciudad a la que se va a viajar
     * @param fechaInicio     es la nueva fecha de inicio del viaje
     * @param fechaFinal      es la nueva fecha final del viaje
     * @param acompanantes    son las nuevas personas que van a ir de viaje
     * @param comentarios     son los nuevos comentarios del viaje
     * @param presViaje       es el nuevo presupuesto del viaje
     * @param presHotel       es el nuevo presupuesto del hotel
     * @param presComida      es el nuevo presupuesto de las comidas
     * @param presTransporte  es el nuevo presupuesto para los transportes
     * @param presVarios      es el nuevo presupuesto para los gastos varios
     * @param nombreMoneda    es el nombre de la nueva moneda
     * @param tipoCambio      es el importe del nuevo cambio
     * @param telefonoHotel   es el nuevo teléfono del hotel
     * @param telefonoAgencia es el nuevo teléfono de la agencia
     */
    public void modificarViaje(long id, String nombreViaje, String pais, String ciudad, String fechaInicio, String fechaFinal, String acompanantes, String comentarios, double presViaje, double presHotel, double presComida, double presTransporte, double presVarios, String nombreMoneda, double tipoCambio, String telefonoHotel, String telefonoAgencia) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues valores = new ContentValues();
        valores.put("nombreviaje", nombreViaje);
        valores.put("pais", pais);
        valores.put("ciudad", ciudad);
        valores.put("fechainicio", fechaInicio);
        valores.put("fechafinal", fechaFinal);
        valores.put("acompanantes", acompanantes);
        valores.put("comentarios", comentarios);
        valores.put("presviaje", presViaje);
        valores.put("preshotel", presHotel);
        valores.put("prescomida", presComida);
        valores.put("prestransporte", presTransporte);
        valores.put("presvarios", presVarios);
        valores.put("nombremoneda", nombreMoneda);
        valores.put("tipocambio", tipoCambio);
        valores.put("telhotel", telefonoHotel);
        valores.put("telagencia", telefonoAgencia);
        // idViaje is left out of valores, so the row's key is never changed. All sixteen fields
        // are replaced, including those the user did not edit.
        db.update("viajes", valores, "idViaje=" + id, null);
        db.close();
    }

    /**
     * Recupera solo el nombre y el identificador de los viajes de la base de datos, ordenados del
     * mas reciente al mas antiguo.
     *
     * @return devuelve un cursor con los datos recuperados
     */
    public Cursor cargarNombresViajes() {
        SQLiteDatabase db = getWritableDatabase();
        // The identifier is aliased to _id because Android's CursorAdapter classes require a
        // column with that name. The cursor is returned open and the database is not closed here,
        // so the caller owns the cursor and must close it when done. Rows come newest first
        // because AUTOINCREMENT ids only grow.
        Cursor c = db.rawQuery("SELECT idViaje AS _id, nombreviaje FROM viajes ORDER BY idViaje DESC", null);
        return c;
    }

    /**
     * Se utiliza para poder contar los viajes que hay en la base de datos.
     *
     * @return es el numero de viajes que hay registrados en la base de datos
     */
    public long contarTablasViajes() {
        SQLiteDatabase db = getWritableDatabase();
        SQLiteStatement s = db.compileStatement("SELECT COUNT(*) FROM viajes");
        long numeroFilas = s.simpleQueryForLong();
        s.close();
        db.close();
        return numeroFilas;
    }

    /**
     * Actualiza los importes de los gastos del viaje
     *
     * @param cuentaOrigen  es el nombre de la cuenta que se va a actualizar
     * @param importeCuenta es el nuevo valor para esta cuenta
     * @param idViaje       es el identificador del viaje al que se le va a modificar estos valores
     */
    public void actualizarGastos(String cuentaOrigen, double importeCuenta, long idViaje) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues valores = new ContentValues();
        // The caller's string is used directly as the column name, so it has to match one of the
        // viajes columns exactly, for example "preshotel" or "presvarios". Only that one column
        // changes and the other budget amounts stay as they were.
        valores.put(cuentaOrigen, importeCuenta);
        // Only the row whose idViaje matches is changed. If no row matches, nothing is written.
        db.update("viajes", valores, "idViaje=" + idViaje, null);
    }


    /**
     * INSTRUCCIONES PARA LA TABLA DATOS PERSONALES
     */
    /**
     * Inserta los datos personales del usuario
     *
     * @param nombre        es el nombre de la persona
     * @param telfPersonal  es el teléfono personal de la persona
     * @param telfSeguro    es el teléfono del seguro medico
     * @param pasaporte     es el número de pasaporte
     * @param pais          es el país de origen de la persona
     * @param idioma        es el idioma que hablas
     * @param telfCasa      es el teléfono de tu casa
     * @param monedaAlmacen es la moneda que utilizas normalmente
     */
    public void insertarPersonales(String nombre, String telfPersonal, String telfSeguro, String pasaporte, String pais, String idioma, String telfCasa, String monedaAlmacen) {
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            ContentValues valores = new ContentValues();
            valores.put("nombre", nombre);
            valores.put("telfpersonal", telfPersonal);
            valores.put("telfseguro", telfSeguro);
            valores.put("pasaporte", pasaporte);
            valores.put("pais", pais);
            valores.put("idioma", idioma);
            valores.put("telfcasa", telfCasa);
            valores.put("moneda", monedaAlmacen);
            // Each call adds another row. cargarPersonales only reads the first row, so later
            // inserts are not seen by it.
            db.insert("personales", null, valores);
            db.close();
        }
    }

    /**
     * Se modifican los datos personales con los datos nuevos que se le pasen por parametro
     *
     * @param idPersonales  es el identificador de los datos personales
     * @param nombre        es el nuevo nombre de la persona
     * @param telfPersonal  es el teléfono personal de la persona
     * @param telfSeguro    es el teléfono del seguro medico
     * @param pasaporte     es el número de pasaporte
     * @param pais          es el país de origen de la persona
     * @param idioma        es el idioma que hablas
     * @param telfCasa      es el teléfono de tu casa
     * @param monedaAlmacen es la moneda que utilizas normalmente
     */
    public void modificarPersonales(long idPersonales, String nombre, String telfPersonal, String telfSeguro, String pasaporte, String pais, String idioma, String telfCasa, String monedaAlmacen) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues valores = new ContentValues();
        // The key is written with the same value the WHERE clause selects on, so it stays the
        // same.
        valores.put("idPersonales", idPersonales);
        valores.put("nombre", nombre);
        valores.put("telfpersonal", telfPersonal);
        valores.put("telfseguro", telfSeguro);
        valores.put("pasaporte", pasaporte);
        valores.put("pais", pais);
        valores.put("idioma", idioma);
        valores.put("telfcasa", telfCasa);
        valores.put("moneda", monedaAlmacen);
        db.update("personales", valores, "idPersonales=" + idPersonales, null);
        db.close();
    }

    /**
     * Se cargan los datos personales a un objeto personales
     *
     * @return devuelve un objeto personales
     */
    public Personales cargarPersonales() {
        SQLiteDatabase db = getWritableDatabase();
        //se crea el cursor y se mueve al primer elemento
        String valoresRecuperar[] = {"idPersonales", "nombre", "telfpersonal", "telfseguro", "pasaporte", "pais", "idioma", "telfcasa", "moneda"};
        Cursor c = db.query("personales", valoresRecuperar, null, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
        }
        // It reads only the first row of personales. The app is expected to keep a single personal
        // record, and it needs at least one, which contarTablaPersonales can confirm.
        Personales personales = new Personales(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8));
        db.close();
        c.close();
        return personales;
    }

    /**
     * Se utiliza para poder comprobar si se han introducido los datos personales o no.
     *
     * @return devuelve el numero de filas que hay en la tabla si es 0 quiere decir que no hay datos
     * personales.
     */
    public long contarTablaPersonales() {
        SQLiteDatabase db = getWritableDatabase();
        SQLiteStatement s = db.compileStatement("SELECT COUNT(*) FROM personales");
        // A result of 0 means no personal data has been saved yet, and cargarPersonales must not
        // be called in that case.
        long numeroFilas = s.simpleQueryForLong();
        s.close();
        db.close();
        return numeroFilas;
    }

    /**
     * INSTRUCCIONES PARA LA TABLA PUNTOS DE INTERES
     */

    /**
     * Guarda un punto de interes en la base de datos con los valores pasados por parámetro
     *
     * @param titulo     es el título del punto de interés
     * @param comentario es el comentario que tiene el punto de interés
     * @param latitud    es la latitud del punto de interés
     * @param longitud   es la longitud del punto de interés
     * @param idViaje    es el identificador del viaje con el que se relaciona el punto de interés
     */
    public void insertarPuntoInteres(String titulo, String comentario, double latitud, double longitud, long idViaje) {
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            ContentValues valores = new ContentValues();
            valores.put("titulo", titulo);
            valores.put("comentario", comentario);
            // Latitude and longitude are stored as REAL in SQLite, a 64-bit floating-point value,
            // so the double keeps its precision.
            valores.put("latitud", latitud);
            valores.put("longitud", longitud);
            valores.put("idViaje", idViaje);
            db.insert("pi", null, valores);
            db.close();
        }
    }

    /**
     * Se modifica el punto de interes con los nuevos valores que se pasan por parametro
     *
     * @param idPi       es el identificador del punto de interes
     * @param titulo     es el nuevo titulo del punto de interes
     * @param comentario es el comentario nuevo del punto de interes
     * @param latitud    es la latitud del punto de interes
     * @param longitud   es la longitud del punto de interes
     * @param idViaje    es el identificador del viaje con la que se relaciona ese punto de interes
     */
    public void modificarPuntoInteres(long idPi, String titulo, String comentario, double latitud, double longitud, long idViaje) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues valores = new ContentValues();
        // idPi is set to the same value that the WHERE clause matches on, so the row's key stays
        // the same.
        valores.put("idPi", idPi);
        valores.put("titulo", titulo);
        valores.put("comentario", comentario);
        valores.put("latitud", latitud);
        valores.put("longitud", longitud);
        valores.put("idViaje", idViaje);
        db.update("pi", valores, "idPi=" + idPi, null);
        db.close();
    }

    /**
     * Se elimina un punto de interes seleccionado
     *
     * @param id es el identificador de la base de datos del punto de interes a eliminar
     */
    public void eliminarPuntoInteres(long id) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting an id that does not exist removes nothing and raises no error.
        db.delete("pi", "idPi=" + id, null);
        db.close();
    }

    /**
     * Se crea una lista de todos los puntos de interes de la base de datos
     *
     * @return devuelve una lista de todos los puntos de interes registrados
     */
    public ArrayList<PuntoInteres> cargarTodosPuntosInteres() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<PuntoInteres> listaPi = new ArrayList<PuntoInteres>();
        String valoresRecuperar[] = {"idPi", "titulo", "comentario", "latitud", "longitud", "idViaje"};
        Cursor c = db.query("pi", valoresRecuperar, null, null, null, null, null);
        // It needs at least one point of interest, which contarTablasPuntosInteres can check.
        c.moveToFirst();
        do {
            // The positions follow valoresRecuperar: latitude is at 3, longitude at 4 and idViaje
            // at 5.
            PuntoInteres cargarPi = new PuntoInteres(c.getLong(0), c.getString(1), c.getString(2), c.getDouble(3), c.getDouble(4), c.getLong(5));
            listaPi.add(cargarPi);
        } while (c.moveToNext());
        db.close();
        c.close();
        return listaPi;
    }

    /**
     * Crea una lista de todos los puntos de interes que coincidan con el identificador del viaje que
     * se pasa por parametro
     *
     * @param idViaje es el identificador del viaje registrado
     * @return una lista con todos los puntos de interes relacionados con este viaje
     */
    public ArrayList<PuntoInteres> cargarPuntosInteres(long idViaje) {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<PuntoInteres> listaPi = new ArrayList<PuntoInteres>();
        String valoresRecuperar[] = {"idPi", "titulo", "comentario", "latitud", "longitud", "idViaje"};
        Cursor c = db.query("pi", valoresRecuperar, "idViaje=" + idViaje, null, null, null, null);
        // It needs the trip to have at least one point, which contarTablasPuntosInteresViaje can
        // check for the same idViaje.
        c.moveToFirst();
        do {
            PuntoInteres cargarPi = new PuntoInteres(c.getLong(0), c.getString(1), c.getString(2), c.getDouble(3), c.getDouble(4), c.getLong(5));
            listaPi.add(cargarPi);
        } while (c.moveToNext());
        db.close();
        c.close();
        return listaPi;
    }

    /**
     * Counts every point of interest regardless of trip. It returns 0 when the table is empty.
     */
    public long contarTablasPuntosInteres() {
        SQLiteDatabase db = getWritableDatabase();
        SQLiteStatement s = db.compileStatement("SELECT COUNT(*) FROM pi");
        long numeroFilas = s.simpleQueryForLong();
        db.close();
        return numeroFilas;
    }

    /**
     * Counts the points that belong to one trip, with the same filter as cargarPuntosInteres, so a
     * result of 0 means that method has no row to read.
     */
    public long contarTablasPuntosInteresViaje(long idViaje) {
        SQLiteDatabase db = getWritableDatabase();
        SQLiteStatement s = db.compileStatement("SELECT COUNT(*) FROM pi WHERE idViaje="+idViaje);
        long numeroFilas = s.simpleQueryForLong();
        db.close();
        return numeroFilas;
    }
}
