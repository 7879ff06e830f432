package educacion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class BuscadorBean {

	private String definicion;
	private int idPalabra;
	private String palabra;
	private String palabras[] = new String[100];
	private int numeroPalabras;

	private Connection con = null;
	private String url="jdbc:mysql://localhost:3306/formacionprofesorado?user=root&password=CHANGE_ME";

	public String getDefinicion(int idPalabra) {
		definicion=null;

		if (con==null) {
			try {
				// Cargar el driver JDBC
				Class.forName("org.gjt.mm.mysql.Driver");
			}

			catch (Exception e) {
				System.out.println("No se ha encontrado el driver JDBC");
			}

		}

		try {
			// Conexión a la base de datos

			con=DriverManager.getConnection(url);

			//Creación del Statement
			Statement st=con.createStatement();
			String consulta = "SELECT significado FROM buscador WHERE idPalabra ="+idPalabra+";";

			// Ejecución de la sentencia SQL
			ResultSet rs=st.executeQuery(consulta);

			rs.beforeFirst();
			while(rs.next())
			{
				definicion=rs.getString("significado");


			}
			// Cerrar la conexión
			con.close();
			con=null;
		}

		catch (SQLException e) {
			// Error SQL

			e.printStackTrace();

		}
		finally{
			Conexion.cerrar(con);
			con=null;
		}

		return definicion;
	}

	public void setDefinicion(String definicion) {
		this.definicion = definicion;
	}

	public String[] getPalabras() {

		if (con==null) {
			try {
				// Cargar el driver JDBC
				Class.forName("org.gjt.mm.mysql.Driver");
			}

			catch (Exception e) {
				System.out.println("No se ha encontrado el driver JDBC");
			}

		}

		try {
			// Conexión a la base de datos

			con=DriverManager.getConnection(url);

			//Creación del Statement
			Statement st=con.createStatement();
			String consulta = "SELECT palabra FROM buscador;";

			// Ejecución de la sentencia SQL
			ResultSet rs=st.executeQuery(consulta);
			int i=0;
			//el vector tiene el tamaño justo para las filas de la consulta
			rs.last();
			palabras=new String[rs.getRow()];
			rs.beforeFirst();
			while(rs.next())
			{
				palabras[i]=rs.getString("palabra");
				i++;


			}
			// Cerrar la conexión
			con.close();
			con=null;
		}

		catch (SQLException e) {
			// Error SQL

			e.printStackTrace();

		}
		finally{
			Conexion.cerrar(con);
			con=null;
		}

		return palabras;
	}


	public String getPalabra(int idPalabra) {
		palabra=null;

		if (con==null) {
			try {
				// Cargar el driver JDBC
				Class.forName("org.gjt.mm.mysql.Driver");
			}

			catch (Exception e) {
				System.out.println("No se ha encontrado el driver JDBC");
			}

		}

		try {
			// Conexión a la base de datos

			con=DriverManager.getConnection(url);

			//Creación del Statement
			Statement st=con.createStatement();
			String consulta = "SELECT palabra FROM buscador WHERE idPalabra="+idPalabra+";";

			// Ejecución de la sentencia SQL
			ResultSet rs=st.executeQuery(consulta);

			rs.beforeFirst();
			while(rs.next())
			{
				palabra=rs.getString("palabra");


			}
			// Cerrar la conexión
			con.close();
			con=null;
		}

		catch (SQLException e) {
			// Error SQL

			e.printStackTrace();

		}
		finally{
			Conexion.cerrar(con);
			con=null;
		}

		return palabra;
	}

	public void setPalabra(String palabra) {
		this.palabra = palabra;
	}

	public int getNumeroPalabras() {

		if (con==null) {
			try {
				// Cargar el driver JDBC
				Class.forName("org.gjt.mm.mysql.Driver");
			}

			catch (Exception e) {
				System.out.println("No se ha encontrado el driver JDBC");
			}

		}

		try {
			// Conexión a la base de datos

			con=DriverManager.getConnection(url);

			//Creación del Statement
			Statement st=con.createStatement();
			String consulta = "SELECT idPalabra FROM buscador";

			// Ejecución de la sentencia SQL
			ResultSet rs=st.executeQuery(consulta);

			numeroPalabras=0;

			rs.beforeFirst();
			while(rs.next())
			{
				numeroPalabras++;
			}
			// Cerrar la conexión
			con.close();
			con=null;
		}

		catch (SQLException e) {
			// Error SQL

			e.printStackTrace();

		}
		finally{
			Conexion.cerrar(con);
			con=null;
		}

		return numeroPalabras;
	}

	public void setIdPalabra ( int idP ) {
		idPalabra = idP;
	}

	public int getIdPalabra () {
		return idPalabra;
	}

}
