// Stand-in for the host platform: marks a record shown through a link to another.
package psdi.mbo;

public interface LinkedMboRemote extends MboRemote
{
}
