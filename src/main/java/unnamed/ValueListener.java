/*
 * Callback that receives a hot POI type with its CardInfo.
 */
package unnamed;

public interface ValueListener {
	
	public void onValue(int hotPoiType, CardInfo cardInfo);
	
}
