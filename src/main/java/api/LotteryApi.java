package api;

import client.HttpRequester;

import http.HttpResponse;

import java.io.IOException;
import java.net.URLEncoder;

/** Calls the ticket verification server; each call gives the reply's JSON text. */
public abstract class LotteryApi {

    public static final String verifyUrl = "http://www.verify-host.example/api/10elotto/";

    /** Verifies a receipt barcode of the game. */
    public static String verifyBarcode(String game, String code) throws IOException {
        return get("barcode?gioco=" + URLEncoder.encode(game, "UTF-8") + "&codice=" + URLEncoder.encode(code, "UTF-8"));
    }

    /** Verifies a ticket's QR code. */
    public static String verifyQrCode(String code) throws IOException {
        return get("qrcode?codice=" + URLEncoder.encode(code, "UTF-8"));
    }

    /** Gives a ticket's result with its draws. */
    public static String verifyTicket(String code) throws IOException {
        return get("scontrino?codice=" + URLEncoder.encode(code, "UTF-8"));
    }

    private static String get(String path) throws IOException {
        HttpRequester requester = new HttpRequester();
        requester.setUrl(verifyUrl + path);
        HttpResponse response = requester.build();
        if (response.status != 200) {
            throw new IOException("HTTP " + response.status + " " + response.body);
        }
        return response.body;
    }
}
