/*
 * Stores and reads users in the usuario table over JDBC, and hashes passwords with PBKDF2 before
 * they are written. Each database method opens a new connection with url, uses it once and sets
 * con back to null. getClave, getIdUsuario, getTipo and getNombre query by the idUsuario field, so
 * setIdUsuario must be called first; each writes its column into the matching field and returns
 * that field, so with no matching row or a failed query the previous field value comes back.
 * Passwords are kept as salt:hash strings, made by cifrarClave and checked by comprobarClave.
 */
package educacion;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class UsuarioBean{
	/**
	 * mensaje and mensaje2 are plain holders that the constructor sets to empty strings, so their
	 * getters return null only after a setter passes null.
	 */
	private String nombre,mensaje,mensaje2,clave,idUsuario;
	private boolean correcto;
	private int tipo;
	private Connection con=null;
	private String url="jdbc:mysql://localhost:3306/formacionprofesorado?user=root&password=CHANGE_ME";
	private int numeroUsuarios;
	/**
	 * Starts with 100 empty slots; listarUsuarios replaces it with an array sized to the query and
	 * returns the current array if the query throws before that.
	 */
	private String[] usuarios=new String[100];

	public UsuarioBean(){
		//constructor	
		mensaje="";
		mensaje2="";
	}
	public String getClave(){
		if(con==null){
    	     try{
		  	Class.forName("org.gjt.mm.mysql.Driver");
		  	}catch(Exception e){
		 	System.out.println("No se ha encontrado el driver JDBC");
		 	}
		}
		try{
		  	con = DriverManager.getConnection(url);
			// Reads the stored salt:hash string, not the typed password; pass it together with the
			// typed one to comprobarClave to check a login.
			String consulta ="SELECT clave FROM usuario WHERE idUsuario = ?";
			PreparedStatement ps= con.prepareStatement(consulta);
			ps.setString(1, idUsuario);
		    	ResultSet rs = ps.executeQuery();
			rs.beforeFirst();
			while (rs.next()) {
						    	
		    	clave=rs.getString("clave");
			}
		    con.close();
		    con=null;
	
		}catch (SQLException e){
			e.printStackTrace();
		} 
		finally{
			// On success con is already null when this runs, so the open connection reaches
			// Conexion.cerrar only when an SQLException left it set.
			Conexion.cerrar(con);
			con=null;
		}
		
		return clave;
	}
	public void setClave(String clave){
		this.clave=clave;
	}
	public String getIdUsuario(){
		if(con==null){
    	     try{
		  	Class.forName("org.gjt.mm.mysql.Driver");
		  	}catch(Exception e){
		 	System.out.println("No se ha encontrado el driver JDBC");
		 	}
		}
		try{
		  	con = DriverManager.getConnection(url);
			// Looks up the id just set and returns it as the table stores it, or the field
			// unchanged when no row matches.
			String consulta ="SELECT idUsuario FROM usuario WHERE idUsuario = ?";
			PreparedStatement ps= con.prepareStatement(consulta);
			ps.setString(1, idUsuario);
		    	ResultSet rs = ps.executeQuery();
			rs.beforeFirst();
			while (rs.next()) {
						    	
		    	idUsuario=rs.getString("idUsuario");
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
		
		return idUsuario;
	}
	public void setIdUsuario(String idUsuario){
		this.idUsuario=idUsuario;
	}
	
	public int getTipo(){
		if(con==null){
    	     try{
		  	Class.forName("org.gjt.mm.mysql.Driver");
		  	}catch(Exception e){
		 	System.out.println("No se ha encontrado el driver JDBC");
		 	}
		}
		try{
		  	con = DriverManager.getConnection(url);
			String consulta ="SELECT tipo FROM usuario WHERE idUsuario = ?";
			PreparedStatement ps= con.prepareStatement(consulta);
			ps.setString(1, idUsuario);
		    	ResultSet rs = ps.executeQuery();
			rs.beforeFirst();
			while (rs.next()) {
						    	
		    	tipo=rs.getInt("tipo");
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
		
		return tipo;
	}
	
	public void setTipo(int tipo){
		this.tipo=tipo;
	}
	
	public boolean isCorrecto(){
		return correcto;
	}
	
	public void setCorrecto(boolean correcto){
		this.correcto=correcto;
		
	}
	
	public String getMensaje(){
		return mensaje;
	}
	
	public void setMensaje(String mensaje){
		this.mensaje=mensaje;
	}
	public String getMensaje2(){
		return mensaje2;
	}
	
	public void setMensaje2(String mensaje2){
		this.mensaje2=mensaje2;
	}
	public String getNombre(){
		if(con==null){
    	     try{
		  	Class.forName("org.gjt.mm.mysql.Driver");
		  	}catch(Exception e){
		 	System.out.println("No se ha encontrado el driver JDBC");
		 	}
		}
		try{
		  	con = DriverManager.getConnection(url);
			String consulta ="SELECT nombre FROM usuario WHERE idUsuario = ?";
			PreparedStatement ps= con.prepareStatement(consulta);
			ps.setString(1, idUsuario);
		    	ResultSet rs = ps.executeQuery();
			rs.beforeFirst();
			while (rs.next()) {
						    	
		    	nombre=rs.getString("nombre");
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
		
		return nombre;
	}
	
	public void setNombre(String nombre){
		this.nombre=nombre;
	}
	/**guarda el usuario con la clave cifrada; devuelve false si no se ha podido guardar*/
	public boolean nuevoUsuario(String idUsuario,String nombre,String clave,int tipo){
		//conexion
		if(con==null){
    	     try{
		  	Class.forName("org.gjt.mm.mysql.Driver");
		  	}catch(Exception e){
		 	System.out.println("No se ha encontrado el driver JDBC");
		 	}
		}
		try{
		  	con = DriverManager.getConnection(url);
			String consulta="INSERT INTO usuario (idUsuario, nombre, clave, tipo) VALUES (?,?,?,?)";
			PreparedStatement ps= con.prepareStatement(consulta);
			ps.setString(1, idUsuario);
			ps.setString(2, nombre);
			// The password is hashed here, so the row never holds the typed text; an
			// IllegalStateException from hashing is not caught and leaves the method once the
			// finally block has run.
			ps.setString(3, cifrarClave(clave));
			ps.setInt(4, tipo);
		    	ps.execute();
		    con.close();
		    con=null;
			return true;
		}catch (SQLException e){
			e.printStackTrace();
		} 
		finally{
			Conexion.cerrar(con);
			con=null;
		}
		return false;
	}

	/**cifra la clave con PBKDF2 y una sal aleatoria; se guarda como sal:cifrado en Base64*/
	private static String cifrarClave(String clave){
		// A fresh 16-byte salt per call makes the same password give a different stored string
		// each time, so stored values can only be checked through comprobarClave, never by
		// comparing strings.
		byte[] sal=new byte[16];
		new SecureRandom().nextBytes(sal);
		return cifrar(clave, sal);
	}

	/**comprueba la clave escrita con la guardada, cifrandola con la misma sal*/
	public static boolean comprobarClave(String clave, String guardada){
		// Without a colon there is no salt to read, so the value cannot be one made by cifrar and
		// the check fails.
		if (guardada==null || guardada.indexOf(':')<0)
			return false;
		// The part before the first colon is the salt; if it is not valid Base64 the decoder
		// throws IllegalArgumentException instead of the method returning false.
		byte[] sal=Base64.getDecoder().decode(guardada.substring(0, guardada.indexOf(':')));
		// Rebuilds the full salt:hash string with the stored salt and compares it byte for byte
		// with the stored value; MessageDigest.isEqual checks the whole arrays instead of stopping
		// at the first difference.
		return MessageDigest.isEqual(cifrar(clave, sal).getBytes(), guardada.getBytes());
	}

	private static String cifrar(String clave, byte[] sal){
		try{
			// 65536 iterations and a 256-bit key give 32 hash bytes; Base64 turns the 16-byte salt
			// into 24 characters and the hash into 44, so the stored value is 24 + 1 + 44 = 69
			// characters.
			PBEKeySpec spec=new PBEKeySpec(clave.toCharArray(), sal, 65536, 256);
			byte[] cifrado=SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
			return Base64.getEncoder().encodeToString(sal)+":"+Base64.getEncoder().encodeToString(cifrado);
		}catch (GeneralSecurityException e){
			// Wraps the checked exception in an unchecked one, so nuevoUsuario and comprobarClave
			// need not declare it.
			throw new IllegalStateException(e);
		}
	}
	
	public void borrarUsuario(String idUsuario){
		//conexion
		if(con==null){
    	     try{
		  	Class.forName("org.gjt.mm.mysql.Driver");
		  	}catch(Exception e){
		 	System.out.println("No se ha encontrado el driver JDBC");
		 	}
		}
		try{
		  	con = DriverManager.getConnection(url);
			String consulta="DELETE FROM usuario WHERE idUsuario = ?";
			PreparedStatement ps= con.prepareStatement(consulta);
			ps.setString(1, idUsuario);
		    	ps.execute();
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
	
	public boolean existeUsuario(String idUsuario){
		//consulta sql que me busque el idUsuario en BBDD y que me devuelva true si existe false sino existe
	  boolean encontrado=false;	
	  if(con==null){
    	     try{
		  	Class.forName("org.gjt.mm.mysql.Driver");
		  	}catch(Exception e){
		 	System.out.println("No se ha encontrado el driver JDBC");
		 	}
		}
	
		try{
		  	con = DriverManager.getConnection(url);
			String consulta="SELECT * FROM usuario WHERE idUsuario= ?";
			PreparedStatement ps= con.prepareStatement(consulta);
			ps.setString(1, idUsuario);
		    	ResultSet rs = ps.executeQuery();
			rs.beforeFirst();
			while (rs.next()) {
		    	// Any matching row sets the flag; false is returned both when no row matches and
		    	// when the query throws.
		    	encontrado=true;
			}
		    con.close();
		    con=null;
			return encontrado;
		}catch (SQLException e){
			e.printStackTrace();
		} 
		finally{
			Conexion.cerrar(con);
			con=null;
		}
		return encontrado;

	}
	
	public int numeroUsuarios(){
		//consulta sql que cuenta todos los usuarios y lo devuelve.
		
		numeroUsuarios=0;
		if(con==null){
			try{
			      Class.forName("org.gjt.mm.mysql.Driver");
			  }catch(Exception e){
			    System.out.println("No se ha encontrado el driver JDBC");
			  }
		}

		try{
			  con = DriverManager.getConnection(url);
				Statement st= con.createStatement();
				String consulta="SELECT idUsuario FROM usuario";
			    	ResultSet rs = st.executeQuery(consulta);
				rs.beforeFirst();
				while (rs.next()) {
					numeroUsuarios++;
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
			return numeroUsuarios;
	}
	
	public String[] listarUsuarios(){
		//consulta sql que nos devuelva la información de todos los usuarios.
		if(con==null){
    	     try{
		  	Class.forName("org.gjt.mm.mysql.Driver");
		  	}catch(Exception e){
		 	System.out.println("No se ha encontrado el driver JDBC");
		 	}
		}
		try{
		  	con = DriverManager.getConnection(url);
			Statement st= con.createStatement();
			String consulta="SELECT idUsuario, nombre, tipo FROM usuario";
		    	ResultSet rs = st.executeQuery(consulta);
			//el vector tiene el tamaño justo para las filas de la consulta
			rs.last();
			// Three slots per user: getRow after last gives the row count, so 2 users make a
			// 6-entry array.
			usuarios=new String[3*rs.getRow()];
			rs.beforeFirst();
			int i=0,t;
			String tipo;
			while (rs.next()) {
		  		usuarios[i]=rs.getString("idUsuario");
		  		i++;
		  		usuarios[i]=rs.getString("nombre");
		  		i++;
		  		t=rs.getInt("tipo");
		  		tipo="";
		  		// Type 1 becomes profesor, 2 becomes alumno and any other number an empty string,
		  		// so a row (u1, Nombre, 2) adds u1, Nombre, alumno.
		  		if (t==1) tipo="profesor";
		  		if (t==2) tipo="alumno";
		  		usuarios[i]=tipo;
		  		i++;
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
	
		return usuarios;
	}
}
