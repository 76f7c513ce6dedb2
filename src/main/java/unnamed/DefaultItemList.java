package unnamed;

public class DefaultItemList extends ItemCollection
{

    public DefaultItemList()
    {
        super();
        setOrdering(1);
        addTransition(new FadeTransition(2));
        addTransition(new DefaultItem());
        addTransition(new FadeTransition(1));
    }
    
}
