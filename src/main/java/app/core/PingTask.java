/*
 * Measures one server's ping and records it in AppState: the value is written to the server at
 * serverIndex in dataResp, and that server's address is added to the shared address list. When the
 * list holds one address per server, a Message with code 1 is posted and the list is cleared, so
 * the last task to finish triggers the event.
 */
package app.core;

import com.code.superproxy.entity.Message;

import org.greenrobot.eventbus.EventBus;
import y9.b_2;
import z9.c_2;

public final class PingTask implements Runnable {
  public int serverIndex;
  public String host;

  public PingTask(String host, int index) {
    this.host = host;
    this.serverIndex = index;
  }

  @Override public final void run() {
    b_2 ping = b_2.b(host);
    ping.c();
    ping.d = 1;
    ping.a(new b_2.b_3() {
      @Override public final void b() {}

      @Override public final void c(c_2 result) {
        try {
          if (result.g) {
            // The cast binds before the division, so a result.d of 85.6 becomes 85 and then 42.
            int pingTime = (int) result.d / 2;
            AppState appState = AppState.AppStateHolder.instance;
            appState.dataResp.getServerArrays().get(serverIndex).setPing(pingTime);
            appState.getServerAddresses().add(appState.dataResp.getServerArrays().get(serverIndex).getServerAddress());
          } else {
            AppState appState = AppState.AppStateHolder.instance;
            appState.dataResp.getServerArrays().get(serverIndex).setPing(1000);
            appState.getServerAddresses().add(appState.dataResp.getServerArrays().get(serverIndex).getServerAddress());
          }

          AppState appState = AppState.AppStateHolder.instance;
          if (appState.getServerAddresses().size() == appState.dataResp.getServerArrays().size()) {
           Message message = new Message();
            message.setMessage(1);
            EventBus.getDefault().post(message);
            appState.getServerAddresses().clear();
          }
        } catch (Exception ignored) {
        }
      }

      @Override public final void a() {}
    });
  }
}
