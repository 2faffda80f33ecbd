// Stand-in for the host platform: a record kept in memory only.
package psdi.mbo;

public interface NonPersistentMboRemote extends MboRemote
{
}
