// Stand-in for the marquee view's item type (widget.marquee, a MarqueeView library not served by a
// registry): an item gives the text the marquee shows.
package widget.marquee.entity;

public interface MarqueeMessage {
    CharSequence marqueeMessage();
}
