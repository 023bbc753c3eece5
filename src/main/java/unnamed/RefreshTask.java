/*
 * A Runnable that calls refresh on its Refreshable owner, so a refresh can run wherever a Runnable
 * is accepted.
 */
package unnamed;

class RefreshTask implements Runnable
  {
	final Refreshable owner;
    RefreshTask(Refreshable owner)
    {
    	this.owner = owner;
    }

    @Override
    public void run()
    {
      owner.refresh();
    }
  }
