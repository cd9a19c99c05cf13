package norrovan.htx10apps.puratv.Objetos;

/**
 * One film of the films list: its name, its link (with the markers that choose how it plays),
 * its logo and its description.
 */
public class Pelicula {
    private String nombre;
    private String link;
    private String logo;
    private String descripcion;

    public Pelicula(String nombre, String link, String logo, String descripcion) {
        this.nombre = nombre;
        this.link = link;
        this.logo = logo;
        this.descripcion = descripcion;
    }

    public String getNombre() {
        return nombre;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
