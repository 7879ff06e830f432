/*
 * Writes and deletes teaching-material rows (theories, strategies, events, tactics, examples,
 * questions, glossary words, evaluations and their question links, links and files) and reads back
 * a stored file's name or path. Each public method hands a fixed SQL statement and its values to
 * ejecutar, or a column name to leerArchivo. Both point Conexion at this bean's url, open a new
 * connection, bind the values to the ? marks in order, run the statement and close the connection
 * before returning. SQLExceptions are printed and swallowed, so callers get no failure signal, and
 * leerArchivo then returns null. numeroElegido is not used by any query; Subir stores the chosen
 * tipo there.
 */
package educacion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**bean del profesor para subir y bajar la documentacion de la base de datos*/
public class SubirBean {
	private int numeroElegido;
	/**
	 * Connection of the call in progress. ejecutar and leerArchivo set it back to null on every
	 * exit, so their finally block closes only a connection left open by an exception.
	 */
	private Connection con=null;
	/**
	 * Passed to Conexion.setURL before every statement, because Conexion keeps a single static URL
	 * that other callers can replace.
	 */
	private String url="jdbc:mysql://localhost:3306/formacionprofesorado?user=root&password=CHANGE_ME";

	public void setNumeroElegido(int numeroElegido){
		this.numeroElegido=numeroElegido;
	}

	public int getNumeroElegido(){
		return numeroElegido;
	}

	/*** SUBIDA DE DOCUMENTACION****/
	public void subirTeoria(String nombre, String descripcion, String url){
		ejecutar("INSERT INTO teoria (nombre, descripcion, url) VALUES (?,?,?)", nombre, descripcion, url);
	}

	public void subirEstrategia(String nombre, String descripcion, String url){
		ejecutar("INSERT INTO estrategia (nombre, descripcion, url) VALUES (?,?,?)", nombre, descripcion, url);
	}

	public void subirEventoTeoria(String nombre, String descripcion, int idTeoria, String url){
		// Only idTeoria is set, so idEstrategia takes the table's default; subirEventoEstrategia
		// below is the mirror case.
		ejecutar("INSERT INTO evento (nombre, descripcion, idTeoria, url) VALUES (?,?,?,?)", nombre, descripcion, idTeoria, url);
	}

	public void subirEventoEstrategia(String nombre, String descripcion, int idEstrategia, String url){
		ejecutar("INSERT INTO evento (nombre, descripcion, idEstrategia, url) VALUES (?,?,?,?)", nombre, descripcion, idEstrategia, url);
	}

	/**evento de una teoria y de una estrategia a la vez*/
	public void subirEvento(String nombre, String descripcion, int idTeoria, int idEstrategia, String url){
		ejecutar("INSERT INTO evento (nombre, descripcion, idTeoria, idEstrategia, url) VALUES (?,?,?,?,?)", nombre, descripcion, idTeoria, idEstrategia, url);
	}

	public void subirTactica(String nombre, String descripcion, int idEvento, String url){
		ejecutar("INSERT INTO tactica (nombre, descripcion, idEvento, url) VALUES (?,?,?,?)", nombre, descripcion, idEvento, url);
	}

	public void subirEjemplo(String descripcion, int idTactica, String url){
		ejecutar("INSERT INTO ejemplo (descripcion, idTactica, url) VALUES (?,?,?)", descripcion, idTactica, url);
	}

	public void subirPregunta(String pregunta, String opcion1, String opcion2, String opcion3, int correcta, int referencia){
		ejecutar("INSERT INTO pregunta (pregunta, opcion1, opcion2, opcion3, correcta, referencia) VALUES (?,?,?,?,?,?)", pregunta, opcion1, opcion2, opcion3, correcta, referencia);
	}

	public void subirPalabra(String palabra, String descripcion){
		// The descripcion argument is stored in the significado column.
		ejecutar("INSERT INTO buscador (palabra, significado) VALUES (?,?)", palabra, descripcion);
	}

	public void relacionarPregEva(int idEvaluacion, int idPregunta){
		// Values go in (idEvaluacion, idPregunta) order here, while eliminarEvaPreg takes
		// (idPregunta, idEvaluacion); each matches its own placeholders.
		ejecutar("INSERT INTO eva_preg (idEvaluacion, idPregunta) VALUES (?,?)", idEvaluacion, idPregunta);
	}

	public void subirEvaluacion(String nombre){
		ejecutar("INSERT INTO evaluacion (nombre) VALUES (?)", nombre);
	}

	public void subirEnlace(String nombre, String enlace){
		ejecutar("INSERT INTO enlace (nombre, enlace) VALUES (?,?)", nombre, enlace);
	}

	public void subirArchivo(String nombre, String ruta){
		ejecutar("INSERT INTO archivo (nombre, ruta) VALUES (?,?)", nombre, ruta);
	}

	public String getNombreArchivo(int idArchivo){
		return leerArchivo("nombre", idArchivo);
	}

	public String getRutaArchivo(int idArchivo){
		return leerArchivo("ruta", idArchivo);
	}

	/*** BAJADA DE DOCUMENTACION****/
	public void eliminarTeoria(int idTeoria){
		ejecutar("DELETE FROM teoria WHERE idTeoria = ?", idTeoria);
	}

	public void eliminarEstrategia(int idEstrategia){
		ejecutar("DELETE FROM estrategia WHERE idEstrategia = ?", idEstrategia);
	}

	public void eliminarEvento(int idEvento){
		ejecutar("DELETE FROM evento WHERE idEvento = ?", idEvento);
	}

	public void eliminarTactica(int idTactica){
		ejecutar("DELETE FROM tactica WHERE idTactica = ?", idTactica);
	}

	public void eliminarEjemplo(int idEjemplo){
		ejecutar("DELETE FROM ejemplo WHERE idEjemplo = ?", idEjemplo);
	}

	public void eliminarPregunta(int idPregunta){
		ejecutar("DELETE FROM pregunta WHERE idPregunta = ?", idPregunta);
	}

	public void eliminarEvaPreg(int idPregunta, int idEvaluacion){
		// Only the link holding both ids matches; the question and evaluation rows themselves are
		// left alone.
		ejecutar("DELETE FROM eva_preg WHERE idPregunta = ? AND idEvaluacion = ?", idPregunta, idEvaluacion);
	}

	public void eliminarPalabra(int idPalabra){
		ejecutar("DELETE FROM buscador WHERE idPalabra = ?", idPalabra);
	}

	public void eliminarArchivo(int idArchivo){
		ejecutar("DELETE FROM archivo WHERE idArchivo = ?", idArchivo);
	}

	public void eliminarEvaluacion(int idEvaluacion){
		ejecutar("DELETE FROM evaluacion WHERE idEvaluacion = ?", idEvaluacion);
	}

	public void eliminarEnlace(int idEnlace){
		ejecutar("DELETE FROM enlace WHERE idEnlace = ?", idEnlace);
	}

	/**ejecuta la sentencia sql con los valores en el orden de sus ?*/
	private void ejecutar(String consulta, Object... valores){
		try{
			Conexion.setURL(url);
			con = Conexion.getConexion();
			PreparedStatement ps= con.prepareStatement(consulta);
			// setObject positions are 1-based, so valores[0] fills the first ?, and int arguments
			// arrive boxed as Integer. A number of values that differs from the number of ? marks
			// ends in a SQLException, which is only printed.
			for (int i=0;i!=valores.length;i++)
				ps.setObject(i+1, valores[i]);
			ps.execute();
			// Closing and clearing con on success means the finally block sees null. When an
			// exception skips these lines, con is still set and cerrar closes it.
			con.close();
			con=null;
		}catch (SQLException e){
			e.printStackTrace();
		}
		finally{
			Conexion.cerrar(con);
			con=null;
		}
	}

	/**devuelve la columna indicada del archivo cuyo id se recibe*/
	private String leerArchivo(String columna, int idArchivo){
		String valor=null;
		try{
			Conexion.setURL(url);
			con = Conexion.getConexion();
			// Placeholders bind only values, not identifiers, so the column name is concatenated;
			// it only ever receives the fixed names nombre and ruta.
			PreparedStatement ps= con.prepareStatement("SELECT "+columna+" FROM archivo WHERE idArchivo = ?");
			ps.setInt(1, idArchivo);
			ResultSet rs = ps.executeQuery();
			// Keeps the value of the last matching row; with no match valor stays null.
			while (rs.next()) {
				valor=rs.getString(columna);
			}
			con.close();
			con=null;
		}catch (SQLException e){
			e.printStackTrace();
		}
		finally{
			Conexion.cerrar(con);
			con=null;
		}
		return valor;
	}
}
