/*
 * Finds localized objects, strings and streams by culture, loading each culture's resource set
 * from an assembly's embedded resources or from a .resources file in a directory. getObject,
 * getString and getResourceStream take the static lock and call lookupResourceSet. That method
 * checks this manager's resourceSets table, then the static absentCultures set, then loads from
 * the source, and finally falls back to parent cultures. getResourceSetTable caches the tables
 * statically, so managers built for the same assembly and base name share one table. When choosing
 * the file to open, the neutral culture, read from an annotation, is treated as the invariant
 * culture.
 */
package com.aspose.note.internal.localization;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.FileSystem;
import com.aspose.note.internal.io.PathHelper;
import com.aspose.note.internal.reflection.AssemblyDescriptor;
import com.aspose.note.internal.reflection.MemberAccessor;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.BindingFlags;
import com.aspose.note.internal.convert.InstanceFactory;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.SystemEnvironment;
import com.aspose.note.internal.convert.VersionNumber;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotImplementedException;
import com.aspose.note.system.exceptions.NullReferenceException;
import com.aspose.note.system.exceptions.Resources.MissingManifestResourceException;

import java.util.Iterator;

public class ResourceManager
{
    /**
     * Static monitor taken by every lookup in every manager, so only one thread at a time loads
     * resource sets through these methods.
     */
    static Object lock = new Object( );

    /**
     * Maps an id built from the assembly and base name to its synchronized table of culture to
     * ResourceSet; getResourceSetTable guards it by synchronizing on the map itself.
     */
    static Hashtable resourceSetCache = new Hashtable( );

    /**
     * Cultures for which no resource set was found. It is static and keyed only by the culture, so
     * an entry stops lookupResourceSet from retrying that culture in any manager.
     */
    static Hashtable absentCultures = Hashtable.sync( new Hashtable( ) );

    public static int headerVersion = 1;

    public static int magicNumber = -1091581234;

    /**
     * Type instantiated to build each ResourceSet; it stays RuntimeResourceSet unless a
     * constructor resolves another type.
     */
    private BindingFlags resourceSetType = Casts.typeOf( RuntimeResourceSet.class );

    private int flags;

    /**
     * Cache from culture to loaded ResourceSet, obtained from getResourceSetTable and therefore
     * possibly shared with other managers.
     */
    protected Hashtable resourceSets;

    /**
     * When true, the name lookups in getObject, getString and getResourceStream ignore case.
     */
    private boolean ignoreCase;

    protected MemberAccessor assembly;

    protected String baseName;

    /**
     * Directory holding the .resources files; only the directory constructor sets it, and
     * getResourceLocation prefixes it to the file name.
     */
    private String resourceDir;

    /**
     * Culture at which the parent walk in getObject and getString stops; lookupResourceSet opens
     * its resources under the invariant file name.
     */
    private CultureInfo neutralCulture;

    /**
     * Type passed to openResourceFor; getQualifiedName uses its namespace to qualify embedded
     * resource names.
     */
    private BindingFlags resourceSource;

    /**
     * Returns the cached table for the pair, creating and storing a synchronized one on first use.
     * The id starts with the assembly full name, or with the base name's hash followed by "@@"
     * when there is no assembly. It then adds "!" and the base name, or "!" and the hash of the
     * assembly id when the base name is empty or null. So two managers for assembly A and base
     * name Strings get the same table instance.
     */
    static Hashtable getResourceSetTable( MemberAccessor assembly, String baseName )
    {
        synchronized( resourceSetCache )
        {
            String assemblyId = StringHelper.empty;
            if( assembly != null )
            {
                assemblyId = assembly.getFullName( );
            }
            else
            {
                assemblyId = StringHelper.concat( new String[] { IntegerParser.formatInt( baseName.hashCode( ) ), "@@" } );
            }
            String id = null;
            if( baseName == null || StringHelper.isEqual( baseName, StringHelper.empty ) )
            {
                id = StringHelper.concatPair( assemblyId,
                        StringHelper.concatObjects( new Object[] { "!", assemblyId.hashCode( ) } ) );
            }
            else
            {
                id = StringHelper.concatPair( assemblyId, StringHelper.concat( new String[] { "!", baseName } ) );
            }
            Hashtable table = Casts.tryCast( resourceSetCache.get_Item( id ), Hashtable.class );
            // A missing entry yields null here, so a new synchronized table is created and stored
            // under the id.
            if( table == null )
            {
                table = Hashtable.sync( new Hashtable( ) );
                resourceSetCache.set_Item( id, table );
            }
            return table;
        }
    }

    protected ResourceManager( )
    {
    }

    /**
     * Takes the type's name as the base name and the type's assembly as the resource source, and
     * keeps the type itself for openResourceFor and for name qualification.
     */
    public ResourceManager( BindingFlags resourceSource )
    {
        if( resourceSource == null )
        {
            throw new ArgumentNullException( "resourceSource" );
        }
        this.resourceSource = resourceSource;
        this.baseName = resourceSource.getName( );
        this.assembly = resourceSource.getAssembly( );
        // The table must be fetched after baseName and assembly are set, because both form its
        // cache id.
        this.resourceSets = getResourceSetTable( this.assembly, this.baseName );
        this.neutralCulture = getNeutralCulture( this.assembly );
    }

    public ResourceManager( String baseName, MemberAccessor assembly )
    {
        if( baseName == null )
        {
            throw new ArgumentNullException( "baseName" );
        }
        if( assembly == null )
        {
            throw new ArgumentNullException( "assembly" );
        }
        this.baseName = baseName;
        this.assembly = assembly;
        this.resourceSets = getResourceSetTable( this.assembly, this.baseName );
        this.neutralCulture = getNeutralCulture( this.assembly );
    }

    /**
     * Returns the requested set type, or the current default when it is null. With verification
     * on, a type not assignable to ResourceSet is rejected with ArgumentException.
     */
    private BindingFlags resolveResourceSetType( BindingFlags resourceSetType, boolean verifyResourceSet )
    {
        if( resourceSetType != null )
        {
            if( verifyResourceSet
                    && !Casts.typeOf( ResourceSet.class ).isAssignableFrom( resourceSetType ) )
            {
                throw new ArgumentException( StringHelper.concat( new String[] { "Type parameter",
                        " must refer to a subclass of", " ResourceSet." } ), "usingResourceSet" );
            }
            return resourceSetType;
        }
        return this.resourceSetType;
    }

    public ResourceManager( String baseName, MemberAccessor assembly, BindingFlags usingResourceSet )
    {
        if( baseName == null )
        {
            throw new ArgumentNullException( "baseName" );
        }
        if( assembly == null )
        {
            throw new ArgumentNullException( "assembly" );
        }
        this.baseName = baseName;
        this.assembly = assembly;
        this.resourceSets = getResourceSetTable( this.assembly, this.baseName );
        this.resourceSetType = resolveResourceSetType( usingResourceSet, true );
        this.neutralCulture = getNeutralCulture( this.assembly );
    }

    /**
     * Directory-based manager that reads resource sets from files under resourceDir. The assembly
     * stays null, so the cache id comes from the hash of the combined directory and base name, and
     * lookupResourceSet takes its file branch.
     */
    private ResourceManager( String baseName, String resourceDir, BindingFlags usingResourceSet )
    {
        if( baseName == null )
        {
            throw new ArgumentNullException( "baseName" );
        }
        if( resourceDir == null )
        {
            throw new ArgumentNullException( "resourceDir" );
        }
        this.baseName = baseName;
        this.resourceDir = resourceDir;
        // Passing false skips the ResourceSet subclass check that the public three-argument
        // constructor applies.
        this.resourceSetType = resolveResourceSetType( usingResourceSet, false );
        this.resourceSets = getResourceSetTable( this.assembly, PathHelper.combine( this.resourceDir, this.baseName ) );
    }

    /**
     * Public entry point for the private directory constructor.
     */
    public static ResourceManager create( String baseName, String resourceDir, BindingFlags usingResourceSet )
    {
        return new ResourceManager( baseName, resourceDir, usingResourceSet );
    }

    public String getBaseName( )
    {
        return baseName;
    }

    public boolean isIgnoreCase( )
    {
        return ignoreCase;
    }

    public void setIgnoreCase( boolean ignoreCase )
    {
        this.ignoreCase = ignoreCase;
    }

    public BindingFlags getResourceSetType( )
    {
        return resourceSetType;
    }

    /**
     * Uses the current culture for the lookup.
     */
    public Object getObject( String name )
    {
        return getObject( name, null );
    }

    /**
     * Searches the requested culture first, then each parent in turn, and returns the first
     * non-null value. The loop tests the culture only after searching it, so the neutral or
     * invariant culture is searched before the walk ends. For example, with neutral culture N, a
     * request for a child of N searches the child, then N, then stops. Returns null when no set
     * holds the name.
     */
    public Object getObject( String name, CultureInfo culture )
    {
        if( name == null )
        {
            throw new ArgumentNullException( "name" );
        }
        if( culture == null )
        {
            culture = CultureInfo.getCurrent( );
        }
        synchronized( lock )
        {
            ResourceSet rs = lookupResourceSet( culture, true, true );
            Object obj = null;
            if( rs != null )
            {
                if( null != ( obj = rs.getObject( name, ignoreCase ) ) )
                {
                    return obj;
                }
            }
            do
            {
                culture = culture.getParent( );
                rs = lookupResourceSet( culture, true, true );
                if( rs != null )
                {
                    if( null != ( obj = rs.getObject( name, ignoreCase ) ) )
                    {
                        return obj;
                    }
                }
            } while( !culture.equals( neutralCulture ) && !culture.equals( CultureInfo.getInvariant( ) ) );
        }
        return null;
    }

    /**
     * Public form of lookupResourceSet that rejects a null culture and holds the static lock while
     * loading.
     */
    public ResourceSet getResourceSet( CultureInfo culture, boolean createIfMissing, boolean tryParents )
    {
        if( culture == null )
        {
            throw new ArgumentNullException( "culture" );
        }
        synchronized( lock )
        {
            return lookupResourceSet( culture, createIfMissing, tryParents );
        }
    }

    public String getString( String name )
    {
        return getString( name, null );
    }

    /**
     * Same culture walk as getObject, but asks each set for a string.
     */
    public String getString( String name, CultureInfo culture )
    {
        if( name == null )
        {
            throw new ArgumentNullException( "name" );
        }
        if( culture == null )
        {
            culture = CultureInfo.getCurrent( );
        }
        synchronized( lock )
        {
            ResourceSet rs = lookupResourceSet( culture, true, true );
            String obj = null;
            if( rs != null )
            {
                if( null != ( obj = rs.getString( name, ignoreCase ) ) )
                {
                    return obj;
                }
            }
            do
            {
                culture = culture.getParent( );
                rs = lookupResourceSet( culture, true, true );
                if( rs != null )
                {
                    if( null != ( obj = rs.getString( name, ignoreCase ) ) )
                    {
                        return obj;
                    }
                }
            } while( !culture.equals( this.neutralCulture ) && !culture.equals( CultureInfo.getInvariant( ) ) );
        }
        return null;
    }

    /**
     * Builds the file name from the base name: the invariant culture gives base.resources and any
     * other culture gives base.name.resources. For example, base name Strings and culture name de
     * give Strings.de.resources.
     */
    protected String getResourceFileName( CultureInfo culture )
    {
        if( culture == null )
        {
            throw new NullReferenceException( );
        }
        if( culture.equals( CultureInfo.getInvariant( ) ) )
        {
            return StringHelper.concat( new String[] { this.baseName, ".resources" } );
        }
        return StringHelper.concat( new String[] { baseName, ".", culture.getName( ), ".resources" } );
    }

    /**
     * Prefixes resourceDir when one is set; otherwise the bare file name is used as the path.
     */
    private String getResourceLocation( CultureInfo culture )
    {
        if( this.resourceDir != null )
        {
            return PathHelper.combine( this.resourceDir, this.getResourceFileName( culture ) );
        }
        return this.getResourceFileName( culture );
    }    

    /**
     * Qualifies the file name with resourceSource's namespace. Returns a stream for the first
     * assembly resource whose name matches under an invariant-culture compare with the case flag
     * set, or null when none matches. lookupResourceSet calls it only when openResourceFor returns
     * null.
     */
    private ByteStream findManifestResource( MemberAccessor assembly, String resName )
    {
        String qualifiedName = getQualifiedName( resName );
        for( String resourceName : assembly.getResourceNames( ) )
        {
            if( StringHelper.compare( qualifiedName, resourceName, true, CultureInfo.getInvariant( ) ) == 0 )
            {
                return assembly.openResource( resourceName );
            }
        }
        return null;
    }

    public ByteStream getResourceStream( String name )
    {
        return getResourceStream( name, (CultureInfo)null );
    }

    /**
     * Only the set lookup runs under the lock; the stream is read from the set after the lock is
     * released.
     */
    public ByteStream getResourceStream( String name, CultureInfo culture )
    {
        if( name == null )
        {
            throw new ArgumentNullException( "name" );
        }
        if( culture == null )
        {
            culture = CultureInfo.getCurrent( );
        }
        ResourceSet rs;
        synchronized( lock )
        {
            rs = lookupResourceSet( culture, true, true );
        }
        return rs.getResourceStream( name, ignoreCase );
    }

    /**
     * Resolves the set for a culture in this order: cached entry, known-absent culture, load from
     * the assembly or the directory, and finally the parent culture, recursively up to the
     * invariant culture, when tryParents is set. The outcome is recorded under the requested
     * culture, so a set found at a parent is also cached for the child, and a failure adds the
     * culture to absentCultures. A missing invariant set throws MissingManifestResourceException
     * instead of returning null.
     */
    protected ResourceSet lookupResourceSet( CultureInfo culture, boolean createIfMissing, boolean tryParents )
    {
        if( culture == null )
        {
            throw new ArgumentNullException( "key" );
        }
        Object len = null;
        if( this.resourceSets == null )
        {
            throw new NullReferenceException( );
        }
        ResourceSet rs = (ResourceSet)this.resourceSets.get_Item( culture );
        if( rs != null )
        {
            return rs;
        }
        if( absentCultures.contains( culture ) )
        {
            return null;
        }
        ByteStream s = null;
        String fileName = null;
        if( assembly != null )
        {
            // The neutral culture's resources are stored under the invariant file name, so it is
            // mapped to invariant before the name is built.
            CultureInfo cfTest = culture;
            if( culture.equals( neutralCulture ) )
            {
                cfTest = CultureInfo.getInvariant( );
            }
            Object[] args = null;
            fileName = this.getResourceFileName( cfTest );
            if( !cfTest.equals( CultureInfo.getInvariant( ) ) )
            {
                throw new NotImplementedException( );
            }
            else
            {
                // Tries the source type's own lookup first, then the qualified-name search over
                // all resource names.
                s = assembly.openResourceFor( resourceSource, fileName );
                if( s == null )
                {
                    s = findManifestResource( assembly, fileName );
                }
            }
            // The set is built by passing the opened stream to the resource set type's
            // constructor.
            if( s != null && createIfMissing )
            {
                args = new Object[]
                {
                    s
                };
                rs = (ResourceSet)InstanceFactory.newInstance( this.resourceSetType, args );
            }
            else if( cfTest.equals( CultureInfo.getInvariant( ) ) )
            {
                throw createMissingResourceException( fileName );
            }
        }
        else if( this.resourceDir != null || this.baseName != null )
        {
            String fn = this.getResourceLocation( culture );
            // The directory branch builds the set only when the file exists, passing the file path
            // to a non-public constructor.
            if( createIfMissing && FileSystem.exists( fn ) )
            {
                Object[] args =
                {
                    fn
                };
                rs = (ResourceSet)InstanceFactory.newInstanceNonPublic( this.resourceSetType, args );
            }
            else
            {
                if( culture.equals( CultureInfo.getInvariant( ) ) )
                {
                    String resName = StringHelper.format( StringHelper
                            .concat( new String[] { "Could not find any ", "resources appropriate for the specified culture ",
                                    "(or the neutral culture) on disk.{0}", "baseName: {1}  locationInfo: {2}  fileName: {3}" } ),
                            new Object[] { SystemEnvironment.lineSeparator, this.baseName, "<null>",
                                    this.getResourceFileName( culture ) } );
                    throw new MissingManifestResourceException( resName );
                }
            }
        }
        // The recursive call caches the parent, or marks it absent, before this call records the
        // child.
        if( rs == null )
        {
            if( tryParents )
            {
                if( !culture.equals( CultureInfo.getInvariant( ) ) )
                {
                    rs = this.lookupResourceSet( culture.getParent( ), createIfMissing, tryParents );
                }
            }
        }
        // Caching here lets later requests for this culture return at the top of the method
        // without reloading.
        if( rs != null )
        {
            this.resourceSets.set_Item( culture, rs );
        }
        else
        {
            absentCultures.set_Item( culture, culture );
        }
        return rs;
    }

    /**
     * Closes every cached set and empties the table. The table can be shared through
     * getResourceSetTable, so other managers with the same id also lose their cached sets and load
     * them again on next use. This locks the manager itself, not the static lock that lookups use.
     */
    public void dispose( )
    {
        synchronized( this )
        {
            if( this.resourceSets == null )
            {
                throw new NullReferenceException( );
            }
            Iterator enumerator = this.resourceSets.getValues( ).iterator( );
            for( ; enumerator.hasNext( ); )
            {
                ResourceSet set = (ResourceSet)enumerator.next( );
                set.close( );
            }
            this.resourceSets.clear( );
        }
    }

    /**
     * Reads the first non-inherited NeutralResourcesLanguage annotation on the assembly and builds
     * a culture from its culture string; with no annotation, the invariant culture is neutral.
     */
    protected static CultureInfo getNeutralCulture( MemberAccessor assembly )
    {
        Object[] attrs = assembly.getCustomAttributes( Casts.typeOf( NeutralResourcesLanguage.class ), false );
        if( attrs.length == 0 )
        {
            return CultureInfo.getInvariant( );
        }
        NeutralResourcesLanguage attr = (NeutralResourcesLanguage)attrs[ 0 ];
        return new CultureInfo( attr.getCulture( ) );
    }

    /**
     * Returns the version from the first SatelliteContractVersionAttribute, or null when the
     * assembly has none.
     */
    protected static VersionNumber getSatelliteContractVersion( MemberAccessor assembly )
    {
        Object[] attrs = assembly.getCustomAttributes( Casts.typeOf( SatelliteContractVersionAttribute.class ), false );
        if( attrs.length == 0 )
        {
            return null;
        }
        SatelliteContractVersionAttribute attribute = (SatelliteContractVersionAttribute)attrs[ 0 ];
        return new VersionNumber( attribute.getVersion( ) );
    }

    /**
     * Builds the message for a missing embedded set. It names the qualified resource name and the
     * assembly descriptor's name, or an empty name when there is no assembly.
     */
    private MissingManifestResourceException createMissingResourceException( String resourceName )
    {
        AssemblyDescriptor name = null;
        if( assembly != null )
        {
            name = assembly.getDescriptor( );
        }
        resourceName = this.getQualifiedName( resourceName );
        String resName = StringHelper.format( StringHelper.concat( new String[] { "Could not find any resources ",
                "appropriate for the specified culture or the ", "neutral culture.  Make sure \"{0}\" was correctly ",
                "embedded or linked into assembly \"{1}\" at ", "compile time, or that all the satellite assemblies ",
                "required are loadable and fully signed." } ), new Object[] { resourceName, name != null ? name.getName( )
                : StringHelper.empty } );
        return new MissingManifestResourceException( resName );
    }

    /**
     * Prefixes resourceSource's namespace and a dot when that namespace is non-empty: namespace
     * app.res and name Strings.resources give app.res.Strings.resources. Otherwise, or without a
     * source type, the name is returned unchanged.
     */
    private String getQualifiedName( String name )
    {
        String resourceName = null;
        if( this.resourceSource != null )
        {
            if( this.resourceSource.getNamespace( ) != null && this.resourceSource.getNamespace( ).length( ) > 0 )
            {
                resourceName = StringHelper.concat( new String[] { this.resourceSource.getNamespace( ), ".", name } );
            }
            else
            {
                resourceName = name;
            }
        }
        else
        {
            resourceName = name;
        }
        return resourceName;
    }
}
