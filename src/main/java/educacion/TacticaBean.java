package educacion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TacticaBean {
	private String nombre;
	private String[] nombres=new String[9];
	private String definicion;
	private int idTactica;
	private int idEvento;
	private int numeroTacticas;
	private Connection con;
	private String uRL;
	/**anclaje que modificar*/
	private String url = "jdbc:mysql://localhost:3306/formacionprofesorado?user=root&password=CHANGE_ME";
	
	/**devuelve el numero de tacticas de un evento*/
	public int numeroTacticas(int idEvento){
		//obtenemos el numero de tacticas que hay dependientes de un evento
		numeroTacticas=0;
		if (con==null) {
			try {
				Class.forName("org.gjt.mm.mysql.Driver");
			}catch(Exception e) {
				System.out.println("No se ha encontrado el driver JDBC");
			}
		}
		try
		{ 
			con = DriverManager.getConnection(url);
			Statement st=con.createStatement();
			String consulta=new StringBuffer("SELECT * FROM tactica WHERE idEvento=").append(idEvento).append(";").toString();
			ResultSet rs=st.executeQuery(consulta);
			rs.beforeFirst();
			while (rs.next()){
				numeroTacticas++;
			}
			con.close();
			con = null;
		}catch(SQLException e)
		{
			e.printStackTrace();
		}
		finally{
			Conexion.cerrar(con);
			con=null;
		}
		return numeroTacticas;
		
	}
	
	/**nombre de una tactica*/
	public String getNombre(int idTactica) {
        nombre=null;
        if (con==null) {
          try {
            Class.forName("org.gjt.mm.mysql.Driver");
          }catch(Exception e) {
            System.out.println("No se ha encontrado el driver JDBC");
          }
        }//estructura de bloqueo de error
        try
        {
            con = DriverManager.getConnection(url);//obtenemos la conexion
          Statement st=con.createStatement();
          String consulta=new StringBuffer("SELECT nombre FROM tactica WHERE idTactica =").append(idTactica).append(";").toString();
          ResultSet rs=st.executeQuery(consulta);//guardamos el resultado
          rs.beforeFirst();//se puede hacer o no...segun esquema
          while (rs.next()){
              nombre = rs.getString("nombre");
          }
          con.close();
          con = null;
        }catch(SQLException e)//comprobamos que no der error la conexion
        {
          e.printStackTrace();
        }
        finally{
          Conexion.cerrar(con);
          con=null;
        }
        return (nombre);
    }
	
	/**devuelve nombres e ids de las tacticas de un evento
	 * en posiciones pares los nombres y en impares los ids correspondientes*/
	public String[] getNombresIds(int idEvento) {
        if (con==null) {
          try {
            Class.forName("org.gjt.mm.mysql.Driver");
          }catch(Exception e) {
            System.out.println("No se ha encontrado el driver JDBC");
          }
        }
        try
        {
            con = DriverManager.getConnection(url);//obtenemos la conexion
          Statement st=con.createStatement();
          String consulta=new StringBuffer("SELECT nombre,idTactica FROM tactica WHERE idEvento=").append(idEvento).append(";").toString();
          ResultSet rs=st.executeQuery(consulta);//guardamos el resultado
          //el vector tiene el tamaño justo para las filas de la consulta
          rs.last();
          nombres=new String[2*rs.getRow()];
          rs.beforeFirst();//se puede hacer o no...segun esquema
          int i=0;
          while (rs.next()){
              nombres[i]=rs.getString("nombre");
              i++;
              int id =rs.getInt("idTactica");
              nombres[i]=String.valueOf(id);
              i++;
          }
          con.close();
          con = null;
        }catch(SQLException e)//comprobamos que no dea error la conexion
        {
          e.printStackTrace();
        }
        finally{
          Conexion.cerrar(con);
          con=null;
        }
        return (nombres);
    }
	
	/**asigna el nombre de una tactica*/
	public void setNombre(String nombre) {
        this.nombre = nombre;
    }
	
	/**nos devuelve la definicion de una tactica dada*/
	public String getDefinicion(int idTactica) {
        definicion=null;
        if (con==null) {
          try {
            Class.forName("org.gjt.mm.mysql.Driver");
          }catch(Exception e) {
            System.out.println("No se ha encontrado el driver JDBC");
          }
        }//estructura de bloqueo de error
        try
        {
            con = DriverManager.getConnection(url);//obtenemos la conexion
          Statement st=con.createStatement();
          String consulta=new StringBuffer("SELECT descripcion FROM tactica WHERE idTactica =").append(idTactica).append(";").toString();
          ResultSet rs=st.executeQuery(consulta);//guardamos el resultado
          rs.beforeFirst();//se puede hacer o no...segun esquema
          while (rs.next())
              definicion = rs.getString("descripcion");
          con.close();
          con = null;
        }catch(SQLException e)//comprobamos que no der error la conexion
        {
          e.printStackTrace();
        }
        finally{
          Conexion.cerrar(con);
          con=null;
        }
        return (definicion);
    }
	
	/**asigna la definicion de una tactica*/
    public void setDefinicion(String definicion) {
        this.definicion = definicion;
    }
    
    /**devuelve el enlace de una tactica*/
	public String getUrl(int idTactica) {
        uRL=null;
        if (con==null) {
          try {
            Class.forName("org.gjt.mm.mysql.Driver");
          }catch(Exception e) {
            System.out.println("No se ha encontrado el driver JDBC");
          }
        }//estructura de bloqueo de error
        try
        {
            con = DriverManager.getConnection(url);//obtenemos la conexion
          Statement st=con.createStatement();
          String consulta=new StringBuffer("SELECT url FROM tactica WHERE idTactica =").append(idTactica).append(";").toString();
          ResultSet rs=st.executeQuery(consulta);//guardamos el resultado
          rs.beforeFirst();//se puede hacer o no...segun esquema
          while (rs.next())
              uRL = rs.getString("url");
          con.close();
          con = null;
        }catch(SQLException e)//comprobamos que no dea error la conexion
        {
          e.printStackTrace();
        }
        finally{
          Conexion.cerrar(con);
          con=null;
        }
        return (uRL);
    }
    
    /**asigna la url de una tactica*/
    public void setUrl(String url) {
        this.uRL = url;
    }

	/**asigna el idTactica de una tactica*/
	public void setIdTactica(int idTactica) {
        this.idTactica = idTactica;
    }

	/**asigna el idEvento*/
    public void setIdEvento(int idEvento) {
        this.idEvento = idEvento;
    }
    
    /**devuelve el id de la tactica*/
    public int conseguirIdTactica(){
    	return this.idTactica;
    }
    

}
