package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface ChannelCallback extends IInterface {

  void onStatus(String status);

  void onDataReceived(String key, Bundle data, String typeByName);
}
