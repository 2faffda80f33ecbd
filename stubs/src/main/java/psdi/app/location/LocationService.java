// Stand-in for the host platform: the location service, with its criteria.
package psdi.app.location;

import psdi.server.AppService;
import psdi.server.MXServer;

public class LocationService extends AppService implements LocationServiceRemote
{
	public LocationService(MXServer server)
	{
		super(server, "LOCATION");
	}
}
