/*
 * Verifies a ticket code through LotteryApi on a background thread. On the UI thread, it sends the
 * JSON reply to one of two activity views chosen by the tipoGiocata value inside the "10ELOTTO"
 * member. The reply string itself, not the parsed object, is passed to the chosen view.
 */
package app.lotto.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import api.LotteryApi;

import it.melvemex.melvemex.MainActivity;

import org.json.JSONObject;

public final class TicketDispatchTask extends AsyncTask {
	public final String tag = TicketDispatchTask.class.getSimpleName();
	public final String code;
	public final MainActivity activity;

	public TicketDispatchTask(MainActivity activity, String code) {

		this.code = code;
		this.activity = activity;
	}

	@Override
	public final Object doInBackground(Object[] params) {
		String tag = this.tag;
		String string = "ERROR";
		try {
			String json = LotteryApi.verifyTicket(code);
			// A reply that is not a JSON object throws and returns "ERROR", which onPostExecute
			// shows as a toast.
			string = new JSONObject(json).toString();
			String s = " Result ".concat(json);
			Log.d(tag, s);
		} catch (Exception exception) {
			String s1 = exception.getMessage();
			Log.d(tag, s1);
		}
		return string;
	}

	@Override
	public final void onPostExecute(Object object) {
		String s = (String) object;
		String s2 = "onPreExecute";
		Log.d(tag, s2);
		MainActivity mActivity = activity;
		if (s.equals("ERROR")) {
			Toast.makeText(mActivity.getApplicationContext(),
					"Oops!\r\nSi \u00e8 verificato un errore !", Toast.LENGTH_LONG).show();

		} else {
			Log.d(mActivity.TAG, s);

			// A reply without "10ELOTTO" or "tipoGiocata" throws, leaving the screen unchanged
			// with the error toast.
			try {
				JSONObject json = new JSONObject(s);
				String name = "10ELOTTO";
				JSONObject type = json.getJSONObject(name);

				String key = "tipoGiocata";
				String gameTypeValue = type.getString(key);

				int i = -1;
				// Unknown types leave i at -1.
				switch (gameTypeValue) {
				case "IMMEDIATA":
					i = 2;
					break;
				case "LOTTO":
					i = 0;
					break;
				case "FREQUENTE":
					i = 1;
					break;
				}

				// "LOTTO" and "IMMEDIATA" share the lotto view, and "FREQUENTE" uses the frequent
				// view. An unmatched type reaches neither case and shows nothing, not even a
				// toast.
				switch (i) {
				case 0:
				case 2:
					mActivity.showLottoResult(s);
					break;
				case 1:
					mActivity.showFrequentResult(s);
					break;
				}
			} catch (Exception localException1) {
				Toast.makeText(mActivity.getApplicationContext(),
						"Oops!\r\nSi \u00e8 verificato un errore !", Toast.LENGTH_LONG).show();
			}
		}
	}
}
