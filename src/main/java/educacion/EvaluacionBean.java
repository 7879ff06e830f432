/*
 * Reads and writes evaluation data in a MySQL database over JDBC: evaluations, their linked
 * questions with three options, the correct answer and a reference, and per-user resultado rows
 * holding attempts and score. Every database method has the same shape: reset the field it fills,
 * load the driver class, open a fresh connection from url, run one query, copy the last matching
 * row (or all rows) into a field, then close the connection and set con to null. Because con ends
 * every call as null, no connection is shared between calls and the methods can run in any order.
 * SQL errors are printed rather than thrown, so callers get the reset or earlier field value.
 */
package educacion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Random;

/**
 * Keeps one field per looked-up value, and the lookups that take arguments overwrite these fields,
 * so the plain getters return whatever the last query or setter left there.
 */
public class EvaluacionBean {
	/**
	 * Starts as 20 zeros, but getPreguntas and getAleatorias replace it with an array sized to
	 * their row count; after getAleatorias its first entries are the drawn ids.
	 */
	private int[] preguntas=new int[20];
	/**
	 * getPreguntasAleatorias returns this without querying, so it holds the last draw, or five
	 * zeros before any draw.
	 */
	private int[] preguntasAleatorias=new int[5];
	private String opcion1, opcion2, opcion3;
	private int correcta;
	/**
	 * The initial length of 3 matters only if getIdEvaluaciones fails before resizing, because the
	 * method then returns this array unchanged.
	 */
	private int[] idEvaluaciones= new int[3];
	/**
	 * Like idEvaluaciones, the starting length of 9 is returned only when getIdsResultados fails
	 * before it resizes the array.
	 */
	private int[] idsResultados=new int[9];
	private int idEvaluacion;
	private String idUsuario;
	private int puntuacion;
	private int intentos;
	private String nombreEvaluacion;
	private Connection con=null;
	private int numeroEvaluaciones;
	private int numeroPreguntas;
	private String nombrePregunta;
	/**
	 * Only set and read through setErrores and getErrores; no query touches it.
	 */
	private int[] errores=new int[8];
	private int referencia;
	/**
	 * Held for callers through its setter and getter; no query fills it.
	 */
	private int[] referenciasError=new int[8];
	private boolean realizada=false;
	private int numeroResultados=0;
	
	/**
	 * Each method opens its own connection from this single string, so changing the host, schema
	 * or login parameters here changes them for every query in the class.
	 */
	private String url="jdbc:mysql://localhost:3306/formacionprofesorado?user=root&password=CHANGE_ME";
	
	public EvaluacionBean(){
		
		this.intentos=0;
		
		}
	
	/**
	 * Reads the correcta column of one question; the loop keeps the last row read, so with no
	 * matching row or on an error the result stays at the 0 set above.
	 */
	public int getCorrecta(int idPregunta) {
		this.correcta=0;
		if(con==null){
			try{
				// If the driver class cannot be found, only a message is printed and execution
				// goes on; getConnection then throws a SQLException, which the catch below prints.
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				Statement st = con.createStatement();
				String consulta=new StringBuffer("SELECT correcta").append(" FROM pregunta").append(" WHERE idPregunta=").append(idPregunta).append(";").toString();
				ResultSet rs = st.executeQuery(consulta);
				rs.beforeFirst();
				while(rs.next()){
				this.correcta=rs.getInt("correcta");
				}
				// Closing and nulling here means con is null at the next call, so the
				// driver-loading branch runs again on every call.
				con.close();
				con=null;
			}
			catch(SQLException e) {
				e.printStackTrace();
				}
			finally{
				// This runs after both outcomes: after success con is already null, while after a
				// SQLException con still holds the connection opened above and is handed over
				// here.
				Conexion.cerrar(con);
				con=null;
			}
		
		return correcta;
	}

	public void setCorrecta(int correcta) {
		this.correcta = correcta;
	}
	
	/**
	 * Counts evaluations by stepping through every row of the evaluacion table; an empty table or
	 * an error gives 0.
	 */
	public int numeroEvaluaciones(){
		this.numeroEvaluaciones=0;
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				Statement st = con.createStatement();
				String consulta="SELECT * FROM evaluacion;";
				ResultSet rs = st.executeQuery(consulta);
				rs.beforeFirst();
				while(rs.next()){
				numeroEvaluaciones++;
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return numeroEvaluaciones;}
	
	/**
	 * Counts the eva_preg links of one evaluation, so with an unchanged table it matches the
	 * length of the array getPreguntas returns for the same id.
	 */
	public int numeroPreguntas(int idEvaluacion){
		this.numeroPreguntas=0;
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				Statement st = con.createStatement();
				String consulta=new StringBuffer("SELECT * FROM eva_preg").append(" WHERE idEvaluacion=").append(idEvaluacion).append(";").toString();
				ResultSet rs = st.executeQuery(consulta);
				rs.beforeFirst();
				while(rs.next()){
				numeroPreguntas++;
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.numeroPreguntas;}
	
	/**
	 * Returns one evaluation id per resultado row of the user, in result order, so a user with two
	 * rows for the same evaluation gets that id twice; a user with no rows gets an empty array.
	 */
	public int[] getIdEvaluaciones(String idUsuario){
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				PreparedStatement st = con.prepareStatement("SELECT idEvaluacion FROM resultado WHERE idUsuario=?");
				st.setString(1, idUsuario);
				ResultSet rs = st.executeQuery();
				//el vector tiene el tamaño justo para las filas de la consulta
				rs.last();
				this.idEvaluaciones=new int[rs.getRow()];
				rs.beforeFirst();
				int i=0;
				while(rs.next()){
				this.idEvaluaciones[i]=rs.getInt("idEvaluacion");
				i++;
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.idEvaluaciones;
		
	}
	
	public void setIdEvaluacion(int idEvaluacion) {
		this.idEvaluacion = idEvaluacion;
	}
	
	public int getIdEvaluacion() {
		return idEvaluacion;
	}
	
	/**
	 * Unlike the other lookups, the field is not cleared first, so when no resultado row has this
	 * evaluation the value left by setIdUsuario or an earlier call comes back; with several rows
	 * the last one read wins.
	 */
	public String getIdUsuario(int idEvaluacion) {
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				Statement st = con.createStatement();
				String consulta=new StringBuffer("SELECT idUsuario").append(" FROM resultado WHERE idEvaluacion=").append(idEvaluacion).append(";").toString();
				ResultSet rs = st.executeQuery(consulta);
				rs.beforeFirst();
				while(rs.next()){
				this.idUsuario=rs.getString("idUsuario");
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.idUsuario;
	}
	
	public void setIdUsuario(String idUsuario) {
		this.idUsuario = idUsuario;
	}
	
	/**
	 * The parameters arrive as evaluation then user, but the query binds the user first; with no
	 * matching row, or on an error, 0 is returned.
	 */
	public int getIntentos(int idEvaluacion, String idUsuario){
		this.intentos=0;
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
				con = DriverManager.getConnection(this.url);
				PreparedStatement st = con.prepareStatement("SELECT intentos FROM resultado WHERE idUsuario=? and idEvaluacion=?");
				st.setString(1, idUsuario);
				st.setInt(2, idEvaluacion);
				ResultSet rs = st.executeQuery();
				rs.beforeFirst();
				while(rs.next()){
				this.intentos=rs.getInt("intentos");
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.intentos;
	}
	
	public void setIntentos(int intentos) {
		this.intentos = intentos;
	}

	/**
	 * Returns null when no evaluation has this id, because the field is cleared before the query.
	 */
	public String getNombreEvaluacion(int idEvaluacion){
		this.nombreEvaluacion=null;
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				Statement st = con.createStatement();
				String consulta=new StringBuffer("SELECT nombre").append(" FROM evaluacion WHERE idEvaluacion=").append(idEvaluacion).append(";").toString();
				ResultSet rs = st.executeQuery(consulta);
				rs.beforeFirst();
				while(rs.next()){
				this.nombreEvaluacion=rs.getString("nombre");
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.nombreEvaluacion;	
	}
	
	public void setNombreEvaluacion(String nombreEvaluacion) {
		this.nombreEvaluacion = nombreEvaluacion;
	}
	
	/**
	 * Fills preguntas with the ids of the questions linked to the evaluation in eva_preg, in an
	 * array exactly as long as the result; no links give an empty array.
	 */
	public int[] getPreguntas(int idEvaluacion){
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				Statement st = con.createStatement();
				String consulta=new StringBuffer("SELECT idPregunta").append(" FROM eva_preg WHERE idEvaluacion=").append(idEvaluacion).append(";").toString();
				ResultSet rs = st.executeQuery(consulta);
				//el vector tiene el tamaño justo para las filas de la consulta
				rs.last();
				this.preguntas=new int[rs.getRow()];
				rs.beforeFirst();
				int i=0;
				while(rs.next()){
				this.preguntas[i]=rs.getInt("idPregunta");
				i++;
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		return this.preguntas;
			
	}
	
	/**
	 * Loads every question id into preguntas, then draws up to five of them at random with no
	 * repeats, using a partial shuffle in place.
	 */
	public int[] getAleatorias() {
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				Statement st = con.createStatement();
				String consulta="SELECT idPregunta FROM pregunta";
				ResultSet rs = st.executeQuery(consulta);
				//el vector tiene el tamaño justo para las filas de la consulta
				rs.last();
				// Here preguntas holds the whole question table rather than one evaluation's
				// questions, replacing anything getPreguntas stored.
				this.preguntas=new int[rs.getRow()];
				rs.beforeFirst();
				int numero=0; //numero de preguntas
				int i=0;
				while(rs.next()){
					this.preguntas[i]=rs.getInt("idPregunta");
					i++;
					numero++;
				}
				//Selección de preguntas aleatoria, sin repetir: cinco, o todas si hay menos
				Random r= new Random();
				r.setSeed(System.nanoTime());
				// The draw size caps at the question count: 12 questions give 5, 3 give 3, and 0
				// gives an empty array so the loop below never runs.
				this.preguntasAleatorias=new int[Math.min(5, numero)];
				for(int j=0; j!=this.preguntasAleatorias.length;j++){
					// The index is drawn from j up to numero-1; since j stays below the length,
					// which is at most numero, nextInt always gets a bound of at least 1.
					int indicePregunta=j+r.nextInt(numero-j);
					this.preguntasAleatorias[j]=this.preguntas[indicePregunta];
					//la elegida se cambia de sitio con la primera que queda sin elegir
					this.preguntas[indicePregunta]=this.preguntas[j];
					this.preguntas[j]=this.preguntasAleatorias[j];
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
							
							e.printStackTrace();
							}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.preguntasAleatorias;
		}
	
	/**
	 * Replaces the stored array, which getAleatorias and getPreguntas overwrite again on their
	 * next call.
	 */
	public void setPreguntas(int preguntas[]) {
		this.preguntas = preguntas;
	}
	
	public int[] getPreguntasAleatorias() {
		return preguntasAleatorias;
	}
	
	/**
	 * Reads the question text column pregunta; null when no question has this id.
	 */
	public String getNombrePregunta(int idPregunta){
		nombrePregunta=null;
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				Statement st = con.createStatement();
				String consulta=new StringBuffer("SELECT pregunta").append(" FROM pregunta WHERE idPregunta=").append(idPregunta).append(";").toString();
				ResultSet rs = st.executeQuery(consulta);
				rs.beforeFirst();
				while(rs.next()){
				nombrePregunta=rs.getString("pregunta");
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return nombrePregunta;
			
		}
	
	/**
	 * Returns the score of the last matching resultado row read, or 0 when the user has no row for
	 * this evaluation or the query fails.
	 */
	public int getPuntuacion(int idEvaluacion, String idUsuario){
		this.puntuacion=0;
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				PreparedStatement st = con.prepareStatement("SELECT puntuacion FROM resultado WHERE idEvaluacion=? and idUsuario=?");
				st.setInt(1, idEvaluacion);
				st.setString(2, idUsuario);
				ResultSet rs = st.executeQuery();
				rs.beforeFirst();
				while(rs.next()){
				this.puntuacion=rs.getInt("puntuacion");
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.puntuacion;
	}
	
	public void setPuntuacion(int puntuacion){
		this.puntuacion=puntuacion;
	}
	
	/**
	 * Reads the referencia column of one question; with no matching row or on an error the result
	 * stays 0.
	 */
	public int getReferencia(int idPregunta){
		this.referencia=0;
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				Statement st = con.createStatement();
				String consulta=new StringBuffer("SELECT referencia").append(" FROM pregunta WHERE idPregunta=").append(idPregunta).append(";").toString();
				ResultSet rs = st.executeQuery(consulta);
				rs.beforeFirst();
				while(rs.next()){
				this.referencia=rs.getInt("referencia");
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return referencia;
	}
	
	public void setReferencia(int referencia){
		this.referencia=referencia;
	}
	
	public void setReferenciasError(int[] referenciasError){
		this.referenciasError=referenciasError;
	}
	
	public int[] getReferenciasError(){
		return this.referenciasError;
	}
	
	/**
	 * Each option getter opens its own connection, so showing a question with getOpcion1,
	 * getOpcion2, getOpcion3 and getCorrecta takes four separate connections.
	 */
	public String getOpcion1(int idPregunta) {
		this.opcion1=null;
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				Statement st = con.createStatement();
				String consulta=new StringBuffer("SELECT opcion1").append(" FROM pregunta WHERE idPregunta=").append(idPregunta).append(";").toString();
				ResultSet rs = st.executeQuery(consulta);
				rs.beforeFirst();
				while(rs.next()){
				this.opcion1=rs.getString("opcion1");
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.opcion1;
		}
	
	public String getOpcion2(int idPregunta) {
		this.opcion2=null;
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				Statement st = con.createStatement();
				String consulta=new StringBuffer("SELECT opcion2").append(" FROM pregunta WHERE idPregunta=").append(idPregunta).append(";").toString();
				ResultSet rs = st.executeQuery(consulta);
				rs.beforeFirst();
				while(rs.next()){
				this.opcion2=rs.getString("opcion2");
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.opcion2;
		}
	
	public String getOpcion3(int idPregunta) {
		this.opcion3=null;
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				Statement st = con.createStatement();
				String consulta=new StringBuffer("SELECT opcion3").append(" FROM pregunta WHERE idPregunta=").append(idPregunta).append(";").toString();
				ResultSet rs = st.executeQuery(consulta);
				rs.beforeFirst();
				while(rs.next()){
				this.opcion3=rs.getString("opcion3");
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.opcion3;
		}
	
	public void setErrores(int[] errores){
		this.errores=errores;
	}
	
	public int[] getErrores(){
		return this.errores;
	}
	
	/**
	 * Always inserts a new resultado row, even if one already exists for this user and evaluation;
	 * the lookups that loop over rows would then return values from the last row read.
	 */
	public void setTablaResultado(String idUsuario, int intentos, int puntuacion, int idEvaluacion){
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				PreparedStatement st = con.prepareStatement("INSERT INTO resultado (idUsuario, intentos, puntuacion, idEvaluacion) VALUES (?,?,?,?)");
				st.setString(1, idUsuario);
				st.setInt(2, intentos);
				st.setInt(3, puntuacion);
				st.setInt(4, idEvaluacion);
				st.execute();
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		}
	
	/**
	 * True as soon as at least one resultado row exists for this evaluation and user; false with
	 * no row or on an error.
	 */
	public boolean isRealizada(int idEvaluacion, String idUsuario) {
		realizada=false;
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				PreparedStatement st = con.prepareStatement("SELECT * FROM resultado WHERE idEvaluacion=? and idUsuario=?");
				st.setInt(1, idEvaluacion);
				st.setString(2, idUsuario);
				ResultSet rs = st.executeQuery();
				rs.beforeFirst();
				if(rs.next()){
					realizada=true;
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return realizada;
	}
	
	/**
	 * Sets attempts and score on every resultado row matching the evaluation and user; when no row
	 * matches nothing changes and no error is raised.
	 */
	public void actualizarResultado(String idUsuario, int intentos, int puntuacion, int idEvaluacion) {
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				PreparedStatement st = con.prepareStatement("UPDATE resultado SET intentos=? , puntuacion=? WHERE idEvaluacion=? and idUsuario=?");
				st.setInt(1, intentos);
				st.setInt(2, puntuacion);
				st.setInt(3, idEvaluacion);
				st.setString(4, idUsuario);
				st.execute();
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
	}
	
	/**
	 * Runs the same query as getIdsResultados, so with an unchanged table the count equals the
	 * length of that array.
	 */
	public int getNumeroResultados(String idUsuario) {
		this.numeroResultados=0;
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				PreparedStatement st = con.prepareStatement("SELECT idResultado FROM resultado WHERE idUsuario=?");
				st.setString(1, idUsuario);
				ResultSet rs = st.executeQuery();
				rs.beforeFirst();
				while(rs.next()){
					numeroResultados++;
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return numeroResultados;
	}
	
	/**
	 * Collects the idResultado of every resultado row of the user into an exactly sized array,
	 * which getIdEvaluacionUsuario can then resolve one by one.
	 */
	public int[] getIdsResultados(String idUsuario) {
		
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
		}
		try{
		
				con = DriverManager.getConnection(this.url);
				PreparedStatement st = con.prepareStatement("SELECT idResultado FROM resultado WHERE idUsuario=?");
				st.setString(1, idUsuario);
				ResultSet rs = st.executeQuery();
				//el vector tiene el tamaño justo para las filas de la consulta
				rs.last();
				this.idsResultados=new int[rs.getRow()];
				rs.beforeFirst();
				int i=0;
				while(rs.next()){
					this.idsResultados[i]= rs.getInt("idResultado");
					i++;
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.idsResultados;
	}
	
	/**
	 * Gives the evaluation of a result only when that result belongs to the user; otherwise
	 * idEvaluacion keeps its previous value, and since the field is overwritten getIdEvaluacion
	 * returns the new value afterwards.
	 */
	public int getIdEvaluacionUsuario(int idResultado, String idUsuario) {
		
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
		}
		try{
		
				con = DriverManager.getConnection(this.url);
				PreparedStatement st = con.prepareStatement("SELECT idEvaluacion FROM resultado WHERE idResultado=? and idUsuario=?");
				st.setInt(1, idResultado);
				st.setString(2, idUsuario);
				ResultSet rs = st.executeQuery();
				rs.beforeFirst();
				if(rs.next()){
					this.idEvaluacion= rs.getInt("idEvaluacion");

				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.idEvaluacion;
	}
}
