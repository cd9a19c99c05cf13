package norrovan.htx10apps.puratv.Objetos;

/**
 * One channel or station of a list: its name, its link (with the markers that choose how it
 * plays) and its logo.
 */
public class Canal {
    private String nombre;
    private String link;
    private String logo;

    public Canal(String nombre, String link, String logo) {
        this.nombre = nombre;
        this.link = link;
        this.logo = logo;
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
}
