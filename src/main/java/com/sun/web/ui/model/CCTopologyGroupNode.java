package com.sun.web.ui.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Wrapper class to group other topology nodes.
 *
 */
public class CCTopologyGroupNode extends CCTopologyNode implements CCTopologyModelInterface.GroupNode {
    /** The plural label marker for a group node */
    public static final String DIFFERENT_SEPARATOR = "..";
    /** The similar label marker for a group node */
    public static final String SIMILAR_SEPARATOR = "-";
    
    /** The child nodes grouped into this node */
    protected CCTopologyModelInterface.Node[] nodes;
    
    /** Flag to say whether this group node is shown expanded */
    protected boolean isExpanded;
    
    /** Flag to take the icon and the filter state from the subnodes */
    protected boolean useSubnodeRollup;
    
    /** Flag to determine the icon has plurality*/
    protected boolean usesPluralIcon;
    
    /**
     * Rollup is switched on here, so the icon and the filter state come from the child nodes until
     * the flag is cleared.
     */
    public CCTopologyGroupNode(String id, String label, CCTopologyModelInterface.Node[] nodes ) {
        super(id,label);
        setNodes(nodes);
        setAction(0);
        setBadgeAction(0);
        useSubnodeRollup = true;
        usesPluralIcon = true;
    }
    
    /**
     * Rollup is off for this form, so the icon and the filter state come from this node's own
     * fields.
     */
    public CCTopologyGroupNode(String id, String label, CCTopologyModelInterface.Node[] nodes,boolean isExpanded,
            int iconId, boolean usesPluralIcon) {
        super(id,label,null,0,true,iconId,0,null,0);
        setNodes(nodes);
        this.isExpanded = isExpanded;
        this.usesPluralIcon = usesPluralIcon;
        this.useSubnodeRollup = false;
    }
    
    /** returns the child nodes that are grouped into this parent group node */
    public CCTopologyModelInterface.Node[] getNodes() {
        return nodes;
    }
    
    /** sets the child nodes that are grouped into this parent group node */
    public void setNodes(CCTopologyModelInterface.Node[] nodes) {
        // A null array is accepted and means a group without children; a null element is rejected
        // with IllegalArgumentException, naming its index.
        this.nodes = nodes;
        if (nodes != null) {
            for (int i=0; i<nodes.length; i++) {
                if (nodes[i] == null) {
                    throw new IllegalArgumentException("CCTopologyGroupNode.setNodes: nodes[" + i + "] = null");
                }
            }
        }
    }
    
    /** returns the id of the icon to show for this node */
    public int getIcon() {
        // if the group does not have an icon, use the first node's icon
        return (icon == 0 && useSubnodeRollup && nodes != null && nodes.length > 0 ? nodes[0].getIcon() : icon);
    }
    
    /** true if group node or any nodes in the group are in a filter */
    public boolean isInFilter() {
        // With rollup the result is true if any child is in a filter, and false for a null or
        // empty child array; without rollup only this node's own flag counts.
        boolean retValue = false;
        if (useSubnodeRollup) {
            if (nodes != null) {
                for (int i = 0; i < nodes.length; i++) {
                    retValue |= nodes[i].isInFilter();
                }
            }
        } else {
            retValue = inFilter;
        }
        return retValue;
    }
    
    
    
    /** true if group node should be shown as expanded */
    public boolean isExpanded() {
        return isExpanded;
    }
    
    /** true if group node should be shown as expanded */
    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }
    
    
    
    /** true if group node icon should be pluralized */
    public boolean usesPluralIcon() {
        return usesPluralIcon;
    }
    
    /** true if group node icon should be pluralized */
    public void setPluralIcon(boolean usesPluralIcon) {
        this.usesPluralIcon = usesPluralIcon;
    }
    
    
    
    /**
     * Gets the flag, which describes whether to user roll up for
     * subnodes of the node or to return the inFilter value of the node.
     */
    public boolean usesSubnodeRollup() {
        return useSubnodeRollup;
    }
    
    /**
     * Sets the flag, which describes whether to user roll up for
     * subnodes of the node or to return the inFilter value of the node.
     */
    public void setSubnodeRollup(boolean useSubnodeRollup) {
        this.useSubnodeRollup = useSubnodeRollup;
    }
    
    
    
    /** creates a CCTopologyModelInterface that groups the nodes of the given CCTopologyModelInterface */
    public static CCTopologyModelInterface createGroupModel(CCTopologyModelInterface cctmi, boolean rollup) {
        // The defaults are at most 12 nodes per group, with tier 1 as the primary tier.
        return createGroupModel(cctmi, rollup, 12, 1);
    }
    
    /**
     * Creates a CCTopologyModelInterface that groups the nodes of the given CCTopologyModelInterface.
     * <p>One Bucket is created per tier. The primary tier's Bucket is first regrouped by the
     * connections within that tier, and each of its sub-Buckets is then organized by connectivity.
     * The Buckets of the remaining tiers are organized by connectivity as well.</p>
     * <p>Then the remaining tiers are flattened, followed by the primary tier. If rollup is
     * <code>true</code> and the primary tier holds more nodes than allowed per group, each
     * sub-Bucket of the primary tier is flattened instead of the primary tier's Bucket.</p>
     * <p>Finally empty Buckets are removed and the model is created from the Buckets.</p>
     *@param cctmi The model
     *@param rollup hierarchical grouping
     *@param maxNodesPerGroup target maximum number of nodes in a group.
     *@param primaryTier tier to start auto-grouping from.
     *@return a grouped model
     */
    public static synchronized CCTopologyModelInterface createGroupModel(CCTopologyModelInterface cctmi, boolean rollup, int maxNodesPerGroup, int primaryTier) {
        
        // param check
        if (cctmi == null) {
            throw new IllegalArgumentException("CCTopologyGroupNode.createGroupModel: model param cannot be null");
        }
        if (maxNodesPerGroup < 1) {
            throw new IllegalArgumentException("CCTopologyGroupNode.createGroupModel: maxNodesPerGroup param cannot be less than 1");
        }
        // Tiers are 0-based, so only 0, 1 and 2 pass this check.
        if (primaryTier < 0 || primaryTier > 2) {
            throw new IllegalArgumentException("CCTopologyGroupNode.createGroupModel: primaryTier param must have a value of 0, 1 or 2");
        }
        
        // if there are no tiers, there is nothing to group, so return model
        int tierCount = cctmi.getTierCount();
        // A model without tiers is returned as it is, not copied.
        if (tierCount == 0) {
            return cctmi;
        }
        //***** Start grouping process.
        primaryTier = Math.min(primaryTier, tierCount - 1);
        // tier assignment is in "primary, after primary, before primary" order
        int[] tiers = new int[tierCount];
        // Example: with 3 tiers and primary tier 1, the order is {1, 2, 0}. With 2 tiers and
        // primary tier 2, the primary tier is first clamped to 1, giving {1, 0}. tiers[0] is
        // always the primary tier, which is why the later loops start at index 1.
        int k = 0;
        for (int i = primaryTier; i < tierCount; i++) {
            tiers[k++] = i;
        }
        for (int i = primaryTier - 1; i >= 0; i--) {
            tiers[k++] = i;
        }
        
        CCTopologyModelInterface.Edge[] edges = cctmi.getEdges();
        
        CCTopologyModelInterface.Node[][] nodes = new CCTopologyModelInterface.Node[tierCount][];
        for (int i = 0; i < tierCount; i++) {
            nodes[i] = cctmi.getTierNodes(i);
        }
        // The node infos of a call are kept statically, so each call, one at a time, starts
        // without those of the calls before it.
        NodeInfo.globalConnectionIndex = 0;
        NodeInfo.nodeInfoMap.clear();
        for (int i = 0; i < NodeInfo.tierInfos.length; i++) {
            NodeInfo.tierInfos[i].clear();
        }
        // create node info instances referencing each node
        NodeInfo[][] nodeInfos = createNodeInfos(nodes,edges);
        
        // create a bucket per tier for grouping info
        Bucket[] buckets = new Bucket[tierCount];
        for (int i = 0; i < tierCount; i++) {
            buckets[i] = new Bucket(i, nodeInfos[i]);
            buckets[i].isTop = true;
        }
        
        // organizeByWithinTierConnectivity only runs when the primary tier has nodes. Otherwise
        // the primary bucket has no sub-buckets and the loop below does nothing.
        if (nodeInfos[primaryTier].length > 0) {
            buckets[primaryTier].organizeByWithinTierConnectivity();
        }
        // This list holds the secondary and connected-group sub-buckets made by the within-tier
        // step. Each one is then organized on its own.
        List bucketList = buckets[primaryTier].bucketList;
        for (int i = 0; i < bucketList.size(); i++) {
            ((Bucket)bucketList.get(i)).organizeByConnectivity();
        }
        // group each remaining tier based on connectivity within the tier
        for (int i = 1; i < tiers.length; i++) {
            buckets[tiers[i]].organizeByConnectivity();
        }
        
        // flatten each tier
        for (int i = 1; i < tiers.length; i++) {
            buckets[tiers[i]].flatten(rollup, maxNodesPerGroup);
        }
        
        // now flatten the primary tier
        if (!rollup || buckets[primaryTier].getTotalNodeCount() <= maxNodesPerGroup) {
            buckets[primaryTier].flatten(rollup, maxNodesPerGroup);
        }
        // with rollup and too many nodes, flatten each sub-bucket for the primary tier
        // instead of the primary tier
        else {
            for (int i = 0; i < bucketList.size(); i++) {
                ((Bucket)bucketList.get(i)).flatten(rollup, maxNodesPerGroup);
            }
        }
        
        // remove or collapse buckets without nodes
        for (int i =0; i < tiers.length; i++)  {
            // The index runs over tier numbers, so every tier's top bucket is cleaned, including
            // the primary one.
            buckets[i].removeEmptyBuckets();
        }
        //***** Grouping process is complete.
        
        return createGroupModel(cctmi, buckets, rollup);
    }
    
    /**
     * Create a group model from the grouping instances
     *@param cctmi The model
     *@param bs Buckets
     *@return a grouped model
     */
    private static CCTopologyModelInterface createGroupModel(CCTopologyModelInterface cctmi, Bucket[] bs, boolean rollup) {
        // The top-level group per tier is labelled with a number and is not shown as a node. Only
        // its children become the tier's nodes in the new model.
        List groups = new ArrayList();
        CCTopologyModelInterface.Node[][] groupTiers = new CCTopologyModelInterface.Node[bs.length][];
        for (int i = 0; i < groupTiers.length; i++) {
            CCTopologyModelInterface.GroupNode g = bs[i].createGroupNode(true);
            groups.add(g);
            groupTiers[i] = g.getNodes();
        }
        
        // especially when nodes have many initial groups of different, but related nodes (ie.
        // "1..7" and "05..12", etc.), shorten each group node name as much as possible.
        while (groups.size() > 0) {
            CCTopologyGroupNode group = (CCTopologyGroupNode)groups.remove(0);
            group.setLabel( shortenGroupLabel(group.getLabel()));
            CCTopologyModelInterface.Node[] nodes = group.getNodes();
            for (int i = 0; i < nodes.length; i++) {
                if (nodes[i] instanceof CCTopologyGroupNode) {
                    groups.add(nodes[i]);
                }
            }
        }
        // Edges still refer to the original nodes, which are kept as the leaves of the groups.
        // Icon, badge and action sets are reused from the source model.
        return new CCTopologyModel(groupTiers, cctmi.getEdges(),
                cctmi.getIconSet(), cctmi.getBadgeSet(), cctmi.getActionSet());
    }
    
    /** Create NodeInfo instances for each node of the given tier nodes */
    private static NodeInfo[][] createNodeInfos(CCTopologyModelInterface.Node[][] nodes, CCTopologyModelInterface.Edge[] edges) {
        NodeInfo[][] nodeInfos = new NodeInfo[nodes.length][];
        
        // create nodeInfo instance per node and add to appropriate tier
        for (int i = 0; i < nodes.length; i++) {
            nodeInfos[i] = new NodeInfo[nodes[i].length];
            for (int j = 0; j < nodes[i].length; j++) {
                // Each NodeInfo takes a new connectionIndex from a static counter and is
                // registered in a static node-to-info map. Edge endpoints are resolved through
                // that map below.
                nodeInfos[i][j] = new NodeInfo(nodes[i][j], i);
            }
        }
        
        // add connectivity data to nodeInfos
        for (int i = 0; i < edges.length; i++) {
            CCTopologyModelInterface.Node n1 = edges[i].getSource();
            CCTopologyModelInterface.Node n2 = edges[i].getDestination();
            // Self-loops are skipped, so a node never counts as its own peer or sets its own bit.
            if (n1 == n2) {
                continue;
            }
            NodeInfo n1i = NodeInfo.getNodeInfo(n1);
            NodeInfo n2i = NodeInfo.getNodeInfo(n2);
            if (n1i == null || n2i == null) {
                continue;     // shouldn't occur
            }
            // Connections are stored symmetrically. Each endpoint records the other as a peer and
            // sets the other's connectionIndex bit, so connectivity is undirected.
            n1i.peerList.add(n2i);
            n2i.peerList.add(n1i);
            n1i.connections.set(n2i.connectionIndex);
            n2i.connections.set(n1i.connectionIndex);
        }
        return nodeInfos;
    }
    
    /**
     * support class for grouping Node instances together based on their
     * tier and the connections from the node to other nodes.
     */
    private static final class Bucket {
        
        
        
        
        
        
        public String getCompareLabel() {
            // Comparison uses the first node's label, then the first sub-bucket's label. "zyz" is
            // used for an empty bucket, so empty buckets tend to sort late.
            return (nodeList.size() > 0 ? ((NodeInfo)nodeList.get(0)).node.getLabel() : (bucketList.size() == 0 ? "zyz" : ((Bucket)bucketList.get(0)).getCompareLabel()));
        }
        
        public List bucketList;
        public List nodeList;
        
        public int tier;
        public boolean isTop;
        
        public NodeInfo info;
        
        
        /**
         * -1 means not yet computed. The value is cached on the first call and not recomputed when
         * nodes are added or moved later.
         */
        private int totalNodeCount = -1;
        
        /** the distance between this bucket and its nearest neighbor */
        public int distance;
        
        public Bucket(int tier) {
            bucketList = new ArrayList();
            nodeList = new ArrayList();
            // MAX_VALUE means no neighbour distance has been recorded yet. The distance is set
            // when organizeByConnectivity merges into this bucket.
            distance = Integer.MAX_VALUE;
            this.tier = tier;
            // Every bucket gets a NodeInfo of its own, so it can take part in distance
            // calculations and carry its own connection bit, just like a node.
            info = new NodeInfo(this);
        }
        
        /** create a bucket with the given nodes */
        public Bucket(int tier, NodeInfo[] nodes) {
            this(tier);
            for (int i = 0; i < nodes.length; i++) {
                privateAddNode(nodes[i]);
            }
        }
        
        /** "move" all nodes and buckets from the given bucket to this bucket */
        public void addBucketChildren(Bucket bucket) {
            // Moves the items without merging connection bits, and empties the source. The source
            // bucket object stays in its parent's list.
            for (int i = 0; i < bucket.nodeList.size(); i++) {
                privateAddNode((NodeInfo)bucket.nodeList.get(i));
            }
            bucket.nodeList.clear();
            for (int i = 0; i < bucket.bucketList.size(); i++) {
                privateAddBucket((Bucket)bucket.bucketList.get(i));
            }
            bucket.bucketList.clear();
        }
        
        /**
         * Adds a single node to this bucket. Also
         * moves node from existing parent bucket to this bucket.
         * The parent node list is cleaned up.
         */
        public void addNode(NodeInfo node) {
            // The node is first taken out of its old parent's list, so it belongs to only one
            // bucket at a time. This bucket then also inherits the node's connection bits.
            Bucket bucket = Bucket.getBucket(node);
            if (bucket != null) {
                bucket.nodeList.remove(node);
            }
            privateAddNode(node);
            this.info.connections.or(node.connections);
        }
        
        /** perform addNode w/o cleanup */
        private void privateAddNode(NodeInfo n) {
            nodeList.add(n);
            n.parent = this;
        }
        
        /**
         * Add a bucket to this bucket. Also moves bucket
         * from existing parent bucket to this bucket. The
         * parent bucket list is cleaned up
         */
        public void addBucket(Bucket bucket) {
            // Detaches the bucket from its old parent before re-parenting it, so it is never
            // listed in two buckets.
            Bucket oldBucket = Bucket.getBucket(bucket);
            if (oldBucket != null) {
                oldBucket.removeBucket(bucket);
            }
            privateAddBucket(bucket);
            this.info.connections.or(bucket.info.connections);
        }
        
        /** removes a bucket without cleanup */
        public void removeBucket(Bucket bucket) {
            bucketList.remove(bucket);
            bucket.info.parent = null;
        }
        
        /** Performs addBucket w/o cleanup */
        public void privateAddBucket(Bucket bucket) {
            bucketList.add(bucket);
            bucket.info.parent = this;
        }
        
        /** Add a node or bucket to this bucket */
        public void add(NodeInfo n) {
            // A NodeInfo with a bucket stands for that bucket, so the bucket itself is moved. A
            // plain node is added, and each of its peers also gets this bucket's connection bit,
            // which brings them closer to the bucket in later XOR distances.
            if (n.bucket == null) {
                addNode(n);
                // update the nodes connected to the new node to connect
                // to this bucket as well
                for (int j=0; j<n.peerList.size(); j++) {
                    ((NodeInfo)n.peerList.get(j)).connections.set(info.connectionIndex);
                }
            } else {
                addBucket(n.bucket);
            }
        }
        
        /** "move" all nodes from the given bucket to this bucket */
        public void addBucketNodes(Bucket bucket) {
            for (int i = 0; i < bucket.nodeList.size(); i++) {
                NodeInfo node = (NodeInfo)bucket.nodeList.get(i);
                privateAddNode(node);
                this.info.connections.or(node.connections);
            }
            bucket.nodeList.clear();
        }
        
        /** Create a GroupNode (CCTopologyNode) to represent the information in this Bucket */
        public CCTopologyModelInterface.GroupNode createGroupNode(boolean isRoot) {
            // Children are built depth-first. Sub-buckets become nested group nodes, and leaves
            // keep their original Node objects.
            CCTopologyModelInterface.Node[] nodes = new CCTopologyModelInterface.Node[nodeList.size() + bucketList.size()];
            int j = 0;
            for (int i = 0; i < bucketList.size(); i++) {
                nodes[j++] = ((Bucket)bucketList.get(i)).createGroupNode(false);
            }
            for (int i = 0; i < nodeList.size(); i++) {
                nodes[j++] = ((NodeInfo)nodeList.get(i)).node;
            }
            
            final java.util.Comparator c =
            new java.util.Comparator() {
                // order by label, falling back to the hash codes
                public int compare(Object o1, Object o2) {
                    int retValue;
                    try {
                        retValue = ((CCTopologyModelInterface.Node)o1)
                        .getLabel()
                        .compareTo(((CCTopologyModelInterface.Node)o2)
                                .getLabel());
                    } catch(Exception e) {
                        // If comparing labels fails, for example on a null label, the order falls
                        // back to a hash-code difference.
                        retValue = (o2 == null ? 0 : o2.hashCode()) - (o1 == null ? 0 : o1.hashCode());
                    }
                    return retValue;
                }
            };
            
            Arrays.sort(nodes, c);
            // The root label is this bucket's hash code. A nested group's id adds the hash code to
            // its range label, so two groups with the same label still get different ids.
            String label = (isRoot ? String.valueOf(hashCode()) : createGroupLabel(nodes));
            String id = (isRoot ? label : label + hashCode());
            CCTopologyModelInterface.GroupNode node = new CCTopologyGroupNode(id, label, nodes);
            return node;
        }
        
        /**
         * Create and populate buckets for the top tier based on connectivity
         * to the other nodes of the top tier
         */
        private void organizeByWithinTierConnectivity() {
            // One secondary bucket per tier index (0 to 2). A primary-tier node that connects only
            // to tier t is collected in secondary[t].
            Bucket[] secondary = new Bucket[3];
            for (int i = 0; i < 3; i++) {
                secondary[i] = new Bucket(tier);
                addBucket(secondary[i]);
            }
            
            while (nodeList.size() > 0) {
                // Every branch below moves this node out of nodeList, through addNode, add or a
                // bucket merge, so the loop ends once the list is drained.
                NodeInfo info = (NodeInfo)nodeList.get(0);
                // place isolated nodes in the bucket of this tier
                if (info.peerList.size() == 0) {
                    secondary[tier].addNode(info);
                    continue;
                }
                
                boolean[] neighbors = new boolean[3];
                Bucket first = null;
                for (int i = 0; i < info.peerList.size(); i++) {
                    NodeInfo peer = (NodeInfo)info.peerList.get(i);
                    Bucket peerBucket = Bucket.getBucket(peer);
                    // only group by connections within the primary tier
                    if (peerBucket.tier != tier) {
                        neighbors[peerBucket.tier] = true;
                        continue;
                    }
                    if (first == null) {
                        // If the peer is still loose at the top level, a new group is started
                        // holding both nodes. If the peer already sits in a group, this node joins
                        // that group.
                        if (peerBucket == this) {
                            first = new Bucket(tier);
                            addBucket(first);
                            first.add(info);
                            first.add(peer);
                        } else {
                            first = peerBucket;
                            first.add(info);
                        }
                    }
                    else if (first != peerBucket) {
                        // A second group reached through this node is merged into the first, so
                        // all nodes linked within the tier end up in one bucket.
                        if (peerBucket == this) {
                            first.addNode(peer);
                        } else {
                            first.addBucketNodes(peerBucket);
                            removeBucket(peerBucket);
                        }
                    }
                }
                
                // handle cases where the node's connections are to neighboring tiers
                if (first == null) {
                    // neighboring tiers
                    int count = 0;
                    for (int i = 0; i < 3; i++) {
                        if (neighbors[i]) {
                            count++;
                        }
                    }
                    
                    // A node linked to two or more other tiers gets a bucket of its own.
                    // privateAddBucket is enough here because the new bucket has no parent yet.
                    if (count > 1) {
                        // connected to several tiers: the node gets a bucket of its own
                        Bucket bucket = new Bucket(tier);
                        bucket.add(info);
                        privateAddBucket(bucket);
                    }
                    else if (count == 1) {
                        // add node to neighbor's group based on the neighbor's tier
                        for (int i = 0; i < 3; i++) {
                            if (neighbors[i]) {
                                secondary[i].add(info);
                                break;
                            }
                        }
                    }
                    else {
                        // isolated nodes go to the same tier
                        secondary[tier].add(info);
                    }
                }
            }
            
            // put groups that are only connected to group nodes with that group
            for (int j = 0; j < secondary.length; j++) {
                List nodes = secondary[j].nodeList;
                for (int i = 0; i < nodes.size(); i++) {
                    NodeInfo n = (NodeInfo)nodes.get(i);
                    for (int k = 0; k < n.peerList.size(); k++) {
                        Bucket peerBucket = Bucket.getBucket((NodeInfo)n.peerList.get(k));
                        if (peerBucket.tier == tier) {
                            peerBucket.addNode(n);
                            break;
                        }
                    }
                }
            }
        }
        
        /**
         * Groups the nodes within this bucket based on connectivity between
         * the nodes. At the end of this algorithm, one or two nodes or buckets
         * remain within this bucket. Not all nodes will necessarily be connected
         * to all other nodes.
         */
        public void organizeByConnectivity() {
            
            // Each pass merges every item that sits at the minimum distance, so the count shrinks
            // until at most two items remain. With 2 or fewer items, nothing is done.
            while (nodeList.size() + bucketList.size() > 2) {
                NodeInfo[] nodes = calculateDistances();
                
                // find the shortest distances from each node to any other node
                int minDistance = Integer.MAX_VALUE;
                for (int i = 0; i < nodes.length; i++) {
                    minDistance = Math.min(minDistance, nodes[i].closestDistance);
                }
                
                // group nodes that have a short distance between groups
                for (int i = 0; i < nodes.length; i++) {
                    // Only the closest pairs of this pass are merged. Pairs that are farther apart
                    // wait for later passes, after the bucket bits have grown.
                    if (nodes[i].closestDistance != minDistance) {
                        continue;
                    }
                    Bucket b = Bucket.getBucket(nodes[i].closestNode);
                    // if nearest neighbor below this bucket, add node to that bucket
                    if (b != this) {
                        b.add(nodes[i]);
                        b.distance = minDistance;
                    } else {
                        Bucket newBucket = new Bucket(tier);
                        newBucket.add(nodes[i]);
                        newBucket.add(nodes[i].closestNode);
                        privateAddBucket(newBucket);    // OK to use since new bucket has no parent.
                        this.distance = minDistance;
                    }
                }
            }
        }
        
        /**
         * Calculates the distance between any two nodes or buckets
         * that exist at the current level/depth. This is determined by
         * an XOR of the connections of each node/bucket. Since the distance
         * between A and B equals the distance between B and A, only the
         * distances to the preceding nodes/buckets are calculated.
         *
         * This method also identifies, for each node/bucket, the preceding
         * node or bucket to which it is closest. In the event of ties, the first
         * node/bucket found at the minimum distance is chosen.
         */
        public NodeInfo[] calculateDistances() {
            // Leaf nodes come first and buckets after them, so the indices passed to setDistance
            // follow this local order.
            NodeInfo[] nodes = new NodeInfo[nodeList.size() + bucketList.size()];
            int j = 0;
            for (j = 0; j < nodeList.size(); j++) {
                nodes[j] = (NodeInfo)nodeList.get(j);
            }
            for (int i = 0; i < bucketList.size(); i++) {
                nodes[j+i] = ((Bucket)bucketList.get(i)).info;
            }
            
            for (int i = 0; i < nodes.length; i++) {
                NodeInfo ni = nodes[i];
                ni.closestDistance = Integer.MAX_VALUE;
                // Only earlier items are checked, so the first item keeps closestDistance
                // MAX_VALUE. On a tie, the earliest item found wins.
                for (int k = 0; k < i; k++) {
                    NodeInfo nk = nodes[k];
                    BitSet dif = (BitSet)ni.connections.clone();
                    // The distance is the size of the symmetric difference. Example: bits {1,2}
                    // and {2,3} differ in {1,3}, giving a distance of 2.
                    dif.xor(nk.connections);
                    // count the connections that are different
                    int dist = dif.cardinality();
                    ni.setDistance(k,dist);
                    if (dist < ni.closestDistance) {
                        ni.closestDistance = dist;
                        ni.closestNode = nk;
                    }
                }
            }
            return nodes;
        }
        
        /** rearrange nodes & buckets to optimize number of display groups */
        public void flatten(boolean rollup, int maxPerGroup) {
            // the maximum number of groups at one level of the tree
            int maxGroups = (rollup ? maxPerGroup : Integer.MAX_VALUE);
            // bottom of tree -- too few nodes to further categorize.
            if (getTotalNodeCount() <= maxPerGroup) {
                while (bucketList.size() > 0) {
                    addBucketChildren((Bucket)bucketList.remove(0));
                }
                return;
            }
            
            // recurse down the tree finding subtrees that can be collapsed
            int total = nodeList.size();
            for (int j = 0; j < bucketList.size(); j++) {
                Bucket b = (Bucket) bucketList.get(j);
                b.flatten(rollup, maxPerGroup);
                // Counts the direct items of each child after it has been flattened, not its total
                // number of nodes.
                total += b.nodeList.size() + b.bucketList.size();
            }
            
            // bottom of tree -- too few nodes to further categorize.
            if (total <= maxPerGroup) {
                List list = new ArrayList(bucketList);
                bucketList.clear();
                while (list.size() > 0) {
                    addBucketChildren((Bucket)list.remove(0));
                }
                return;
            }
            
            // if this bucket has too many (direct) subnodes, break it up into smaller buckets
            int subNodes = nodeList.size() + bucketList.size();
            // with rollup, nodes and subbuckets both count; without rollup, only the nodes count
            if (!(rollup ? subNodes <= maxPerGroup : nodeList.size() <= maxPerGroup)) {
                
                int siblings = nodeList.size();                             // total siblings at this level
                // Ceiling division. Example: 25 nodes with max 12 give groupCount 1 + 24/12 = 3
                // and nodesPerGroup 1 + 24/3 = 9, so the groups hold 9, 9 and 7.
                int groupCount = 1 + (siblings - 1)/maxPerGroup;            // number of groups - round up
                if ( groupCount + bucketList.size() <= maxGroups ) {        // if legal for # of buckets at this level
                    int nodesPerGroup = 1 + (siblings - 1)/groupCount;      // nodes per group - round up
                    // Sorted by label first, so each new group covers a continuous label range,
                    // and createGroupLabel can show it as "min..max".
                    java.util.Collections.sort(nodeList);
                    int nodesInGroup = 0;
                    for (int j = 0; j < groupCount; j++) {
                        Bucket b = new Bucket(tier);
                        privateAddBucket(b);
                        int stop = (j+1)*nodesPerGroup;
                        while (nodesInGroup < stop && nodesInGroup < nodeList.size()) {
                            b.privateAddNode((NodeInfo)nodeList.get(nodesInGroup++));
                        }
                    }
                    nodeList.clear();
                }
                else   // not legal for # of buckets at this level: group nodes and subbuckets together
                {
                    // create buckets after combining node list and bucket list
                    List allNodes = new ArrayList();
                    // The buckets take part through their info, which sorts by its first label.
                    // Each entry is later told apart by a null node.
                    allNodes.addAll(nodeList);
                    for (int j = 0; j < bucketList.size(); j++) {
                        allNodes.add(((Bucket)bucketList.get(j)).info);
                    }
                    java.util.Collections.sort(allNodes);
                    nodeList.clear();
                    bucketList.clear();
                    
                    // Example: 30 items with max 12 give groupCount 1 + 29/12 = 3 and
                    // nodesPerGroup 1 + 29/3 = 10.
                    groupCount = 1 + (subNodes - 1)/maxPerGroup;                   // number of groups - round up
                    int nodesPerGroup = 1 + (subNodes - 1)/groupCount;             // nodes per group - round up
                    // reduce the groups to meet maximum group constraint; each group then
                    // holds more than the maximum and is broken up below (a maximum of 1 can't
                    // be met this way)
                    while (rollup && maxPerGroup > 1 && groupCount > maxPerGroup) {
                        groupCount = 1 + (groupCount - 1)/maxPerGroup;
                        nodesPerGroup = 1 + (subNodes - 1)/groupCount;
                    }
                    
                    // The per-group size is worked out again from the real item count, so the last
                    // group takes the remainder.
                    nodesPerGroup = 1 + (subNodes - 1)/groupCount;                 // nodes per group - round up
                    int nodesInGroup = 0;
                    for (int j = 0; j < groupCount; j++) {
                        Bucket b = new Bucket(tier);
                        privateAddBucket(b);
                        int stop = (j+1)*nodesPerGroup;
                        while (nodesInGroup < stop && nodesInGroup < allNodes.size()) {
                            NodeInfo ni = (NodeInfo) allNodes.get(nodesInGroup++);
                            if (ni.node != null) {
                                b.privateAddNode(ni);
                            }
                            else {
                                b.privateAddBucket(ni.bucket);
                            }
                        }
                        // recurse if this bucket has too many subnodes and needs to be broken up into smaller buckets
                        if ( nodesPerGroup > maxPerGroup ) {
                            b.flatten(rollup, maxPerGroup);
                        }
                    }
                }
            }
            
            // without rollup, move the buckets of the child buckets up to this level
            if ( ! rollup ) {
                // Grandchild buckets are moved up one level, which keeps the tree shallow when
                // there is no rollup.
                for ( int j = 0; j < bucketList.size(); j++ ) {
                    Bucket b = (Bucket) bucketList.get(j);
                    while ( b.bucketList.size() > 0) {
                        privateAddBucket((Bucket)b.bucketList.remove(0));
                    }
                }
            }
            
            // filling the remaining slots is switched off
            boolean closeTiers = false;
            
            // fill expansible buckets with children based on remaining space
            int filled = nodeList.size() + bucketList.size();
            // A negative value means this level already holds more than maxPerGroup items.
            int slots = maxPerGroup - filled;
            if (closeTiers && (!isTop || filled == 1) && slots > 0) {
                List allNodes = new ArrayList();
                for (int j = 0; j < bucketList.size(); j++) {
                    allNodes.addAll(((Bucket)bucketList.get(j)).bucketList);
                }
                
                java.util.Collections.sort(allNodes,
                        new java.util.Comparator() {
                    public int compare(Object o1, Object o2) {
                        int retValue;
                        try {
                            retValue = ((Bucket)o2)
                            .distance -
                                    ((Bucket)o1)
                                    .distance;
                        } catch(Exception e) {
                            retValue = (o2 == null ? 0 : o2.hashCode()) - (o1 == null ? 0 : o1.hashCode());
                        }
                        return retValue;
                    }
                });
                
                for (int j = 0; j < slots && j < allNodes.size(); j++) {
                    Bucket k = (Bucket)allNodes.get(j);
                    addBucket(k);
                }
            }
        }
        
        /**
         * Removes subbuckets that contain neither nodes nor subbuckets. A subbucket
         * without nodes and with exactly one subbucket takes over the contents of that
         * subbucket. A subbucket holding just one node is replaced by that node.
         */
        public void removeEmptyBuckets() {
            // Children are cleaned bottom-up first, so the counts checked below already reflect
            // the cleaned subtrees.
            Iterator i = bucketList.iterator();
            int nodeCount;
            int bucketCount;
            Bucket bucket;
            while(i.hasNext()) {
                bucket = ((Bucket)i.next());
                bucket.removeEmptyBuckets();
                nodeCount = bucket.nodeList.size();
                bucketCount = bucket.bucketList.size();
                if (nodeCount == 0) {
                    if (bucketCount == 0) {
                        i.remove();
                    }
                    else if (bucketCount == 1) {
                        // A bucket that only wraps one sub-bucket takes over that sub-bucket's
                        // contents, removing a useless extra level.
                        bucket.addBucketChildren((Bucket)bucket.bucketList.remove(0));
                    }
                } else if (nodeCount == 1 && bucketCount == 0) {
                    // A bucket with a single node is replaced by the node itself, which now sits
                    // directly in this bucket.
                    privateAddNode((NodeInfo)bucket.nodeList.get(0));
                    i.remove();
                }
            }
        }
        
        /**
         * Gets the total number of nodes under this bucket.
         * This is cached for performance reasons.
         */
        int getTotalNodeCount() {
            if (totalNodeCount == -1) {
                totalNodeCount = nodeList.size();
                for (int i = 0; i < bucketList.size(); i++) {
                    totalNodeCount += ((Bucket)bucketList.get(i)).getTotalNodeCount();
                }
            }
            return totalNodeCount;
        }
        
        public static Bucket getBucket(Bucket bucket) {
            return bucket.info.parent;
        }
        
        public static Bucket getBucket(NodeInfo nodeInfo) {
            return nodeInfo.parent;
        }
    }
    
    /**
     * Support class for providing in additional, auxiliary information
     * for each node in the tree.
     */
    private static class NodeInfo implements Comparable {
        /**
         * A static counter, set back to 0 by each createGroupModel call.
         */
        private static int globalConnectionIndex = 0;
        
        public String getCompareLabel() {
            // A bucket-backed info compares by the bucket's label. "zyz" is used when there is
            // neither a node nor a bucket.
            return (node != null ? node.getLabel() : (bucket != null ? bucket.getCompareLabel() : "zyz"));
        }
        
        public int compareTo(Object o) {
            int retValue;
            if ( ! (o instanceof NodeInfo) ) {
                // Any object that is not a NodeInfo compares as smaller, so NodeInfos sort after
                // it.
                retValue = 1;
            } else {
                retValue = getCompareLabel().compareTo(((NodeInfo)o).getCompareLabel());
            }
            return retValue;
        }
        
        /**
         * Static and cleared by each createGroupModel call. Node lookup depends on the Node's
         * equals and hashCode.
         */
        private static final Map nodeInfoMap = new HashMap();
        private static final ArrayList tierInfos[] = new ArrayList[] {
            new ArrayList(),
            new ArrayList(),
            new ArrayList()
        };
        
        
        public final CCTopologyModelInterface.Node node;
        public final Bucket bucket;
        
        public Bucket parent;
        public final int connectionIndex;
        public final int tierIndex;
        public final List peerList = new ArrayList();
        public final BitSet connections = new BitSet(200);
        public int closestDistance;
        public NodeInfo closestNode;
        
        /**
         * The array starts at 100 entries and grows on demand in setDistance.
         */
        public int[] nodeDistances = new int[100];
        
        /** create a NodeInfo from the given Node instance */
        public NodeInfo(CCTopologyModelInterface.Node node, int tier) {
            this.node = node;
            this.bucket = null;
            this.connectionIndex = globalConnectionIndex++;
            nodeInfoMap.put(node, this);
            this.tierIndex = tierInfos[tier].size();
            tierInfos[tier].add(this);
            Arrays.fill(nodeDistances, Integer.MAX_VALUE);
        }
        
        /**
         * Create a NodeInfo from the given bucket. Its sole difference is the
         * null node parameter. The bucket given is a newly formed Bucket, so it
         * receives a unique ID. The distances are not reset to the maximum value.
         */
        public NodeInfo(Bucket bucket) {
            this.node = null;
            this.bucket = bucket;
            this.connectionIndex = globalConnectionIndex++;
            // The bucket's tier picks the list, so it must be between 0 and 2.
            this.tierIndex = tierInfos[bucket.tier].size();
            tierInfos[bucket.tier].add(this);
        }
        
        /** resets all distances */
        public void clearDistances() {
            Arrays.fill(nodeDistances, Integer.MAX_VALUE);
        }
        
        /** set the distance to the given index */
        public void setDistance(int index, int dist) {
            if (index >= this.nodeDistances.length) {
                // The array doubles only once. Example: index 150 with length 100 grows it to 200,
                // with the new slots set to MAX_VALUE.
                int[] nd = new int[this.nodeDistances.length * 2];
                System.arraycopy(this.nodeDistances, 0, nd, 0, this.nodeDistances.length);
                Arrays.fill(nd, this.nodeDistances.length, nd.length, Integer.MAX_VALUE);
                this.nodeDistances = nd;
            }
            nodeDistances[index] = dist;
        }
        
        /** Get distance between this node and the node with the given index */
        public int getDistance(int connectionIndex) {
            try {
                // An index beyond the array means no distance was ever recorded, reported as
                // MAX_VALUE.
                return nodeDistances[connectionIndex];
            } catch (IndexOutOfBoundsException e) {
                return Integer.MAX_VALUE;
            }
        }
        
        public static NodeInfo getNodeInfo(CCTopologyModelInterface.Node node) {
            return (NodeInfo) nodeInfoMap.get(node);
        }
        
        /** Returns a list of NodeInfo instances in the given tier */
        public static List getTierInfos(int tier) {
            return tierInfos[tier];
        }
    }
    
    
    
    /** shortens the given group label */
    private static String shortenGroupLabel(String oldLabel) {
        String[] parts = getLabelParts(oldLabel);
        // Without ".." both parts are equal, so the label is returned unchanged. This also covers
        // the numeric root labels.
        String min = parts[0];
        String max = parts[1];
        if (min.equals(max)) {
            return oldLabel;
        }
        
        // find the common prefix
        int pre = 0;
        while (pre < min.length() && pre < max.length() && min.charAt(pre) == max.charAt(pre)) {
            pre++;
        }
        // if the common part ends in digits, leave them out of the prefix
        while (pre > 0 && Character.isDigit(min.charAt(pre - 1))) {
            pre--;
        }
        
        // find the common suffix
        int suf = 0;
        while (suf < min.length() && suf < max.length()
                && min.charAt(min.length() - 1 - suf) == max.charAt(max.length() - 1 - suf)) {
            suf++;
        }
        // if the common part begins in digits, leave them out of the suffix
        while (suf > 0 && Character.isDigit(min.charAt(min.length() - suf))) {
            suf--;
        }
        
        
        
        // remove the common suffix from min if it is longer than the common prefix,
        // otherwise remove the common prefix from max
        if (suf > pre) {
            min = min.substring(0, min.length() - suf);
        } else if (pre > 0) {
            max = max.substring(pre);
        }
        
        // did we do anything?
        if (pre <= 0 && suf <= 0) {
            return oldLabel;
        }
        return min + SIMILAR_SEPARATOR + max;
    }
    
    /**
     * group labels get shortened and are difficult to maintain. It is better to
     * keep the label generation code centralized. All methods dealing with
     * a group label should use this single implementation.
     */
    private static String[] getLabelParts(String label) {
        if (label == null) {
            label = "null";
        }
        String[] pieces = new String[2];
        
        // Only the first ".." splits the label. The rest of the label goes into the max part.
        int index = label.indexOf(DIFFERENT_SEPARATOR);
        if (index == -1) {
            pieces[0] = pieces[1] = label;
        } else {
            pieces[0] = label.substring(0, index);
            pieces[1] = label.substring(index + DIFFERENT_SEPARATOR.length());
        }
        return pieces;
    }
    
    /**
     * group labels get shortened and are difficult to maintain. It is better to
     * keep the label generation code centralized. All methods dealing with
     * a group label should use this single implementation.
     */
    private static String createGroupLabel(CCTopologyModelInterface.Node[] nodes) {
        if (nodes == null || nodes.length == 0) {
            // An empty group is labelled with the text "null".
            return "null";
        }
        
        String[] mins = new String[nodes.length];
        String[] maxs = new String[nodes.length];
        
        for (int i = 0; i < nodes.length; i++) {
            String[] parts = getLabelParts(nodes[i].getLabel());
            mins[i] = parts[0];
            maxs[i] = parts[1];
        }
        
        // Mins and maxs are sorted on their own, so the range covers all children. Example: "b"
        // and "a..c" give the mins {a, b} and the maxs {b, c}, so the label is "a..c".
        Arrays.sort(mins);
        Arrays.sort(maxs);
        
        String min = mins[0];
        String max = maxs[maxs.length - 1];
        return (min.equals(max) ? min : min + DIFFERENT_SEPARATOR + max);
    }
}
