package app.lotto.ui;

/**
* Oggetto che contiene lo stato di un controllo.
*
*/
public final class StatusInfo {
    /**
     * stato del controllo
     */
    public String status = "NOK";
    /**
     * Dettagli del controllo
     */
    public String detail = "";
    /**
     * info extra
     */
    public String extra = "";

    /**
     * @return una stringa che descrive lo stato
     */
    @Override
    public final String toString() {

        return "stato :" + this.status + " " + this.detail + " " + extra;
    }
}
