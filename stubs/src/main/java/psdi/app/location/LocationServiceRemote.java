// Stand-in for the host platform: the location service.
package psdi.app.location;

import psdi.server.AppServiceRemote;

public interface LocationServiceRemote extends AppServiceRemote
{
}
