/*
 * Implements the method-less Callback2 interface and only holds a final reference to its
 * RssSettingItem host.
 */
package unnamed;

    public class PanelCallbackHolder implements BasePanelView.Callback2
    {


        // Target host.
        public final RssSettingItem host;

        /**/
        public PanelCallbackHolder(final RssSettingItem host)
        {
            // Referencing.
            this.host = host;
        }

    }
