package educacion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**conexion con la base de datos a la url indicada*/
public class Conexion {
	private static String url;

	public static void setURL(String url){
		Conexion.url=url;
	}

	/**carga el driver JDBC y devuelve una conexion nueva, o null si no se ha podido conectar*/
	public static Connection getConexion(){
		try{
			Class.forName("org.gjt.mm.mysql.Driver");
		}catch(Exception e){
			System.out.println("No se ha encontrado el driver JDBC");
		}
		try{
			return DriverManager.getConnection(url);
		}catch (SQLException e){
			e.printStackTrace();
		}
		return null;
	}

	/**cierra la conexion si ha quedado abierta, p. ej. por un error en la consulta*/
	public static void cerrar(Connection con){
		try{
			if(con!=null)
				con.close();
		}catch (SQLException e){
			e.printStackTrace();
		}
	}
}
